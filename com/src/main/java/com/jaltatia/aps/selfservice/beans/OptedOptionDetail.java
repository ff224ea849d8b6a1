package com.jaltatia.aps.selfservice.beans;

/**
 * Plain holder with three String fields. Each starts null, and no setter checks, trims or converts
 * what it is given.
 */
public class OptedOptionDetail {

	private String ani;
	private String functionalityName;
	/**
	 * Stored as text, so a caller that counts attempts must parse it and handle null or
	 * non-numeric values itself.
	 */
	private String attempts;

	/**
	 * @return the ani
	 */
	public String getAni() {
		return this.ani;
	}

	/**
	 * @param ani
	 *            the ani to set
	 */
	public void setAni(final String ani) {
		this.ani = ani;
	}

	/**
	 * @return the functionalityName
	 */
	public String getFunctionalityName() {
		return this.functionalityName;
	}

	/**
	 * @param functionalityName
	 *            the functionalityName to set
	 */
	public void setFunctionalityName(final String functionalityName) {
		this.functionalityName = functionalityName;
	}

	/**
	 * @return the attempts
	 */
	public String getAttempts() {
		return this.attempts;
	}

	/**
	 * @param attempts
	 *            the attempts to set
	 */
	public void setAttempts(final String attempts) {
		this.attempts = attempts;
	}

}
