package com.jaltatia.aps.selfservice.beans;

/**
 * One speech usage record held as Strings. Fields start null and setters never check their input.
 * There is no equals or hashCode, so two records with the same values are still different objects.
 */
public class SpeechUsageDetails {

	private String menuID;
	private String transactionName;
	private String synonymTag;
	/**
	 * Stored as text, so range checks and numeric comparison fall to the caller, which must also
	 * cope with null or unparsable values.
	 */
	private String score;
	private String result;
	/**
	 * Free text. No set of allowed statuses is enforced here.
	 */
	private String confirmationStatus;

	/**
	 * @return the menuID
	 */
	public String getMenuID() {
		return this.menuID;
	}

	/**
	 * @param menuID
	 *            the menuID to set
	 */
	public void setMenuID(final String menuID) {
		this.menuID = menuID;
	}

	/**
	 * @return the transactionName
	 */
	public String getTransactionName() {
		return this.transactionName;
	}

	/**
	 * @param transactionName
	 *            the transactionName to set
	 */
	public void setTransactionName(final String transactionName) {
		this.transactionName = transactionName;
	}

	/**
	 * @return the synonymTag
	 */
	public String getSynonymTag() {
		return this.synonymTag;
	}

	/**
	 * @param synonymTag
	 *            the synonymTag to set
	 */
	public void setSynonymTag(final String synonymTag) {
		this.synonymTag = synonymTag;
	}

	/**
	 * @return the score
	 */
	public String getScore() {
		return this.score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(final String score) {
		this.score = score;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return this.result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(final String result) {
		this.result = result;
	}

	/**
	 * @return the confirmationStatus
	 */
	public String getConfirmationStatus() {
		return this.confirmationStatus;
	}

	/**
	 * @param confirmationStatus
	 *            the confirmationStatus to set
	 */
	public void setConfirmationStatus(final String confirmationStatus) {
		this.confirmationStatus = confirmationStatus;
	}

}
