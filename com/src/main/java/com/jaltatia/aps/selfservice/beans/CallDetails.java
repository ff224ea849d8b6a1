/*
 * Pairs an entity string with a transfer VDN string as plain properties, both null until set.
 */
package com.jaltatia.aps.selfservice.beans;

public class CallDetails {

	private String entity;
	private String transferVDN;

	public String getEntity() {
		return entity;
	}
	public void setEntity(String entity) {
		this.entity = entity;
	}
	public String getTransferVDN() {
		return transferVDN;
	}
	public void setTransferVDN(String transferVDN) {
		this.transferVDN = transferVDN;
	}
	
	
}
