package com.jaltatia.aps.selfservice.beans;

/**
 * A billing organisation, with the prompt and the check rules of its bill numbers.
 */
public class IVRBillOrganization {

	private String code;
	private String lang;
	private String phrBill;
	private String digits;
	private String algoCheck;

	/**
	 * @return the code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * @return the lang
	 */
	public String getLang() {
		return this.lang;
	}

	/**
	 * @param lang
	 *            the lang to set
	 */
	public void setLang(final String lang) {
		this.lang = lang;
	}

	/**
	 * @return the phrBill
	 */
	public String getPhrBill() {
		return this.phrBill;
	}

	/**
	 * @param phrBill
	 *            the phrBill to set
	 */
	public void setPhrBill(final String phrBill) {
		this.phrBill = phrBill;
	}

	/**
	 * @return the digits
	 */
	public String getDigits() {
		return this.digits;
	}

	/**
	 * @param digits
	 *            the digits to set
	 */
	public void setDigits(final String digits) {
		this.digits = digits;
	}

	/**
	 * @return the algoCheck
	 */
	public String getAlgoCheck() {
		return this.algoCheck;
	}

	/**
	 * @param algoCheck
	 *            the algoCheck to set
	 */
	public void setAlgoCheck(final String algoCheck) {
		this.algoCheck = algoCheck;
	}
}
