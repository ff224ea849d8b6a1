package com.jaltatia.aps.selfservice.beans;

/**
 * Holds one promotion's settings as raw Strings. Nothing here validates, trims or defaults them,
 * so every field is null until its setter runs and then holds exactly what was passed in.
 */
public class Promotion {

	private String promotionNumber;
	private String promotionDescription;
	private String promotionWavFIle;
	private String promotionDescWavFIle;
	/**
	 * A String, not a boolean, so any text is accepted. Callers decide which values count as
	 * enabled and how null is treated.
	 */
	private String faxEnabled;
	private String faxPDFFile;
	private String agentGroup;
	private String overseasEnabled;

	/**
	 * @return the promotionNumber
	 */
	public String getPromotionNumber() {
		return this.promotionNumber;
	}

	/**
	 * @param promotionNumber
	 *            the promotionNumber to set
	 */
	public void setPromotionNumber(final String promotionNumber) {
		this.promotionNumber = promotionNumber;
	}

	/**
	 * @return the promotionDescription
	 */
	public String getPromotionDescription() {
		return this.promotionDescription;
	}

	/**
	 * @param promotionDescription
	 *            the promotionDescription to set
	 */
	public void setPromotionDescription(final String promotionDescription) {
		this.promotionDescription = promotionDescription;
	}

	/**
	 * @return the promotionWavFIle
	 */
	public String getPromotionWavFIle() {
		return this.promotionWavFIle;
	}

	/**
	 * @param promotionWavFIle
	 *            the promotionWavFIle to set
	 */
	public void setPromotionWavFIle(final String promotionWavFIle) {
		this.promotionWavFIle = promotionWavFIle;
	}

	/**
	 * @return the promotionDescWavFIle
	 */
	public String getPromotionDescWavFIle() {
		return this.promotionDescWavFIle;
	}

	/**
	 * @param promotionDescWavFIle
	 *            the promotionDescWavFIle to set
	 */
	public void setPromotionDescWavFIle(final String promotionDescWavFIle) {
		this.promotionDescWavFIle = promotionDescWavFIle;
	}

	/**
	 * @return the faxEnabled
	 */
	public String getFaxEnabled() {
		return this.faxEnabled;
	}

	/**
	 * @param faxEnabled
	 *            the faxEnabled to set
	 */
	public void setFaxEnabled(final String faxEnabled) {
		this.faxEnabled = faxEnabled;
	}

	/**
	 * @return the faxPDFFile
	 */
	public String getFaxPDFFile() {
		return this.faxPDFFile;
	}

	/**
	 * @param faxPDFFile
	 *            the faxPDFFile to set
	 */
	public void setFaxPDFFile(final String faxPDFFile) {
		this.faxPDFFile = faxPDFFile;
	}

	/**
	 * @return the agentGroup
	 */
	public String getAgentGroup() {
		return this.agentGroup;
	}

	/**
	 * @param agentGroup
	 *            the agentGroup to set
	 */
	public void setAgentGroup(final String agentGroup) {
		this.agentGroup = agentGroup;
	}

	/**
	 * Same rule as faxEnabled: the value is stored and returned unchanged, with no check.
	 */
	public String getOverseasEnabled() {
		return this.overseasEnabled;
	}

	public void setOverseasEnabled(final String overseasEnabled) {
		this.overseasEnabled = overseasEnabled;
	}

}
