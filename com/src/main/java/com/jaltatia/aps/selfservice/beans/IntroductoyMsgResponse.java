package com.jaltatia.aps.selfservice.beans;

/**
 * The introductory announcement of a functionality, with the dates ("MM/dd/yyyy") and times ("HH:mm") it plays between; noIntro is true when it must not play.
 */
public class IntroductoyMsgResponse {

	private String wavFile;
	private boolean interrupt;
	private boolean noIntro;
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;

	/**
	 * @return the wavFile
	 */
	public String getWavFile() {
		return this.wavFile;
	}

	/**
	 * @param wavFile
	 *            the wavFile to set
	 */
	public void setWavFile(final String wavFile) {
		this.wavFile = wavFile;
	}

	/**
	 * @return the interrupt
	 */
	public boolean getInterrupt() {
		return this.interrupt;
	}

	/**
	 * @param interrupt
	 *            the interrupt to set
	 */
	public void setInterrupt(final boolean interrupt) {
		this.interrupt = interrupt;
	}

	/**
	 * @return the noIntro
	 */
	public boolean isNoIntro() {
		return this.noIntro;
	}

	/**
	 * @param noIntro
	 *            the noIntro to set
	 */
	public void setNoIntro(final boolean noIntro) {
		this.noIntro = noIntro;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return this.startDate;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(final String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return this.endDate;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(final String endDate) {
		this.endDate = endDate;
	}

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
