package com.jaltatia.aps.selfservice.beans;

/**
 * A VIP caller and how the call is routed.
 */
public class VIPDetails {

	private String name;
	private String companyName;
	private String cif;
	private String authenticationType;
	private String assignedSM;
	private String routingGroup;
	private String language;

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return this.companyName;
	}

	/**
	 * @param companyName
	 *            the companyName to set
	 */
	public void setCompanyName(final String companyName) {
		this.companyName = companyName;
	}

	/**
	 * @return the cif
	 */
	public String getCif() {
		return this.cif;
	}

	/**
	 * @param cif
	 *            the cif to set
	 */
	public void setCif(final String cif) {
		this.cif = cif;
	}

	/**
	 * @return the authenticationType
	 */
	public String getAuthenticationType() {
		return this.authenticationType;
	}

	/**
	 * @param authenticationType
	 *            the authenticationType to set
	 */
	public void setAuthenticationType(final String authenticationType) {
		this.authenticationType = authenticationType;
	}

	/**
	 * @return the assignedSM
	 */
	public String getAssignedSM() {
		return this.assignedSM;
	}

	/**
	 * @param assignedSM
	 *            the assignedSM to set
	 */
	public void setAssignedSM(final String assignedSM) {
		this.assignedSM = assignedSM;
	}

	/**
	 * @return the routingGroup
	 */
	public String getRoutingGroup() {
		return this.routingGroup;
	}

	/**
	 * @param routingGroup
	 *            the routingGroup to set
	 */
	public void setRoutingGroup(final String routingGroup) {
		this.routingGroup = routingGroup;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return this.language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(final String language) {
		this.language = language;
	}
}
