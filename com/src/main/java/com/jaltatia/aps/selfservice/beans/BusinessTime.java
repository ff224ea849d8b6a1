package com.jaltatia.aps.selfservice.beans;

/**
 * The business hours of one group on one week day, as "HH:mm" text.
 */
public class BusinessTime {

	private String startTime;
	private String endTime;

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return this.startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(final String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return this.endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(final String endTime) {
		this.endTime = endTime;
	}
}
