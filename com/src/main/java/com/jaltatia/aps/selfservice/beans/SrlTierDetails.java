package com.jaltatia.aps.selfservice.beans;

/**
 * Same shape as SrcTierDetails but an unrelated type, so code written for one cannot take the
 * other.
 */
public class SrlTierDetails {

	private String srlCardTier;
	private String routingLevel;

	/**
	 * @return the srlCardTier
	 */
	public String getSrlCardTier() {
		return this.srlCardTier;
	}

	/**
	 * @param srlCardTier
	 *            the srlCardTier to set
	 */
	public void setSrlCardTier(final String srlCardTier) {
		this.srlCardTier = srlCardTier;
	}

	/**
	 * @return the routingLevel
	 */
	public String getRoutingLevel() {
		return this.routingLevel;
	}

	/**
	 * @param routingLevel
	 *            the routingLevel to set
	 */
	public void setRoutingLevel(final String routingLevel) {
		this.routingLevel = routingLevel;
	}

}
