package com.jaltatia.aps.selfservice.beans;

/**
 * How many faxes of one form were sent and how many failed.
 */
public class FaxStatusBean {

	private int success;
	private int failure;

	/**
	 * @return the success
	 */
	public int getSuccess() {
		return this.success;
	}

	/**
	 * @param success
	 *            the success to set
	 */
	public void setSuccess(final int success) {
		this.success = success;
	}

	/**
	 * @return the failure
	 */
	public int getFailure() {
		return this.failure;
	}

	/**
	 * @param failure
	 *            the failure to set
	 */
	public void setFailure(final int failure) {
		this.failure = failure;
	}
}
