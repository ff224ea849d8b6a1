package com.jaltatia.aps.selfservice.beans;

/**
 * What a caller gives for a drop request.
 */
public class DropRequestDetails {

	private String nric;
	private String functionalityPrefix;
	private String cardNumber;
	private String phoneNumber;
	private String otherInformation;

	/**
	 * @return the nric
	 */
	public String getNric() {
		return this.nric;
	}

	/**
	 * @param nric
	 *            the nric to set
	 */
	public void setNric(final String nric) {
		this.nric = nric;
	}

	/**
	 * @return the functionalityPrefix
	 */
	public String getFunctionalityPrefix() {
		return this.functionalityPrefix;
	}

	/**
	 * @param functionalityPrefix
	 *            the functionalityPrefix to set
	 */
	public void setFunctionalityPrefix(final String functionalityPrefix) {
		this.functionalityPrefix = functionalityPrefix;
	}

	/**
	 * @return the cardNumber
	 */
	public String getCardNumber() {
		return this.cardNumber;
	}

	/**
	 * @param cardNumber
	 *            the cardNumber to set
	 */
	public void setCardNumber(final String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @return the otherInformation
	 */
	public String getOtherInformation() {
		return this.otherInformation;
	}

	/**
	 * @param otherInformation
	 *            the otherInformation to set
	 */
	public void setOtherInformation(final String otherInformation) {
		this.otherInformation = otherInformation;
	}
}
