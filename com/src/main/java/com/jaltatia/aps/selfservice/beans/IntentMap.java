/*
 * Holds an intent's name and status, with the date and time it closed kept as separate strings.
 */
package com.jaltatia.aps.selfservice.beans;

public class IntentMap {

	private String intentName;

	private String intentStatus;
	
	private String closedDate;
	
	private String closedTime;

	public String getIntentName() {
		return intentName;
	}

	public void setIntentName(String intentName) {
		this.intentName = intentName;
	}

	public String getIntentStatus() {
		return intentStatus;
	}

	public void setIntentStatus(String intentStatus) {
		this.intentStatus = intentStatus;
	}

	public String getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(String closedDate) {
		this.closedDate = closedDate;
	}

	public String getClosedTime() {
		return closedTime;
	}

	public void setClosedTime(String closedTime) {
		this.closedTime = closedTime;
	}

	/**
	 * Prints the name, closedDate and closedTime under the label Intents and leaves out
	 * intentStatus; with only intentName "X" set, it gives "Intents [intent=X closedDate = null
	 * closedTime = null ]".
	 */
	@Override
	public String toString() {
		return "Intents [intent=" + intentName + " closedDate = " + closedDate + " closedTime = " + closedTime + " ]";
	}

	
}
