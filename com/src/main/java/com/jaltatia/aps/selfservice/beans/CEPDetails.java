/*
 * Carries three strings, intent, transfer status and bin, as a plain holder with matching getters
 * and setters and no checks; each is null until set.
 */
package com.jaltatia.aps.selfservice.beans;

public class CEPDetails {

	private String intent;
	private String transferStatus;
	private String bin;

	public String getIntent() {
		return intent;
	}
	public void setIntent(String intent) {
		this.intent = intent;
	}
	public String getTransferStatus() {
		return transferStatus;
	}
	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}
	public String getBin() {
		return bin;
	}
	public void setBin(String bin) {
		this.bin = bin;
	}
}
