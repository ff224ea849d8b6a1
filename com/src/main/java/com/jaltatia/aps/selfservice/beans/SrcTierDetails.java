package com.jaltatia.aps.selfservice.beans;

/**
 * Pairs a tier value with a routing level. Both are Strings stored as given, and either may be
 * null.
 */
public class SrcTierDetails {

	private String srcProfitTier;
	private String routingLevel;

	/**
	 * @return the srcProfitTier
	 */
	public String getSrcProfitTier() {
		return this.srcProfitTier;
	}

	/**
	 * @param srcProfitTier
	 *            the srcProfitTier to set
	 */
	public void setSrcProfitTier(final String srcProfitTier) {
		this.srcProfitTier = srcProfitTier;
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
