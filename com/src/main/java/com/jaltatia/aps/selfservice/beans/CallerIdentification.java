/*
 * Records how far a caller got through identification: session ID, start date and time, and
 * whether registration, membership ID entry, identification, PIN entry and PIN verification took
 * place.
 */
package com.jaltatia.aps.selfservice.beans;

public class CallerIdentification {

	private String sessionId;
	/**
	 * The is-prefixed fields are Strings, not booleans, so each has get and set accessors such as
	 * getIsPinVerified, and their values are whatever text callers store; all are null until set.
	 */
	private String isCallerRegistered;
	/**
	 * Start date and start time are kept as separate strings with no parsing.
	 */
	private String startDate;
	private String startTime;
	private String isMembershipIdEntered;
	private String isIdentified;
	private String isVerificationPinEntered;
	private String isPinVerified;

	public String getIsPinVerified() {
		return isPinVerified;
	}
	public void setIsPinVerified(String isPinVerified) {
		this.isPinVerified = isPinVerified;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getIsCallerRegistered() {
		return isCallerRegistered;
	}
	public void setIsCallerRegistered(String isCallerRegistered) {
		this.isCallerRegistered = isCallerRegistered;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getIsIdentified() {
		return isIdentified;
	}
	public void setIsIdentified(String isIdentified) {
		this.isIdentified = isIdentified;
	}
	public String getIsMembershipIdEntered() {
		return isMembershipIdEntered;
	}
	public void setIsMembershipIdEntered(String isMembershipIdEntered) {
		this.isMembershipIdEntered = isMembershipIdEntered;
	}
	public String getIsVerificationPinEntered() {
		return isVerificationPinEntered;
	}
	public void setIsVerificationPinEntered(String isVerificationPinEntered) {
		this.isVerificationPinEntered = isVerificationPinEntered;
	}
}
