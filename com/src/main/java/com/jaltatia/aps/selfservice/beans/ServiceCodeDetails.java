package com.jaltatia.aps.selfservice.beans;

/**
 * Three String fields with no validation. They are null until set, and setters store whatever they
 * are given.
 */
public class ServiceCodeDetails {

	/**
	 * Text, not a number, so sorting by it compares characters: "10" sorts before "9".
	 */
	private String optionSequence;
	private String wavFile;
	private String vdn;

	/**
	 * @return the optionSequence
	 */
	public String getOptionSequence() {
		return this.optionSequence;
	}

	/**
	 * @param optionSequence
	 *            the optionSequence to set
	 */
	public void setOptionSequence(final String optionSequence) {
		this.optionSequence = optionSequence;
	}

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
	 * @return the vdn
	 */
	public String getVdn() {
		return this.vdn;
	}

	/**
	 * @param vdn
	 *            the vdn to set
	 */
	public void setVdn(final String vdn) {
		this.vdn = vdn;
	}

}
