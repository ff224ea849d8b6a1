/*
 * Pairs a hostData string with a wavFile string; both are null until set and are returned exactly
 * as stored.
 */
package com.jaltatia.aps.selfservice.beans;

public class HostDetailBean {

	private String hostData;

	private String wavFile;

	public String getHostData() {
		return hostData;
	}

	public void setHostData(String hostData) {
		this.hostData = hostData;
	}

	public String getWavFile() {
		return wavFile;
	}

	public void setWavFile(String wavFile) {
		this.wavFile = wavFile;
	}

}
