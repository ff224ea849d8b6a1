/*
 * Stores five text values for one fax form: groupName, functionalityName, wavFile, formName and
 * overseasEnabled. Each getter returns its value unchanged, and each value is null until set.
 */
package com.jaltatia.aps.selfservice.beans;

public class FaxFormDetail {

	private String groupName;
	private String functionalityName;
	private String wavFile;
	private String formName;
	/**
	 * A String rather than a boolean, so callers compare text and must handle null, the unset
	 * state, themselves.
	 */
	private String overseasEnabled;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getFunctionalityName() {
		return functionalityName;
	}

	public void setFunctionalityName(String functionalityName) {
		this.functionalityName = functionalityName;
	}

	public String getWavFile() {
		return wavFile;
	}

	public void setWavFile(String wavFile) {
		this.wavFile = wavFile;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getOverseasEnabled() {
		return overseasEnabled;
	}

	public void setOverseasEnabled(String overseasEnabled) {
		this.overseasEnabled = overseasEnabled;
	}

}
