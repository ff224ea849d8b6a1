/*
 * Holds one row of a survey report: start and end date and time, CallerID, five question results
 * and their texts, language and callDuration. It also holds the customer fields companyName,
 * cifNumber, customerSegment, phoneCode, contactName and phoneCodeUser. It matches
 * IVRPostCallSurveyReport except that it has no AgentID or dnis and spells the caller field
 * CallerID, with getCallerID. All values are Strings that are null until set and are returned as
 * given.
 */
package com.jaltatia.aps.selfservice.beans;

public class IVRSurveyReport {

	private String StartDate;
	private String StartTime;
	private String EndDate;
	private String EndTime;
	/**
	 * The post-call report bean names this field callerId, so code that copies data between the
	 * two beans must map getCallerID to getCallerId by hand.
	 */
	private String CallerID;
	/**
	 * The result slots are fixed at five; unused questions stay null, and code that writes out a
	 * report line must allow for that.
	 */
	private String Qn1Result;
	private String Qn2Result;
	private String Qn3Result;
	private String Qn4Result;
	private String Qn5Result;
	
	/**
	 * Five text fields in one declaration, each read together with the result of the same number,
	 * for example Qn2Text with Qn2Result.
	 */
	private String Qn1Text,Qn2Text,Qn3Text,Qn4Text,Qn5Text;
	
	/**
	 * Lower-case here although the other report bean capitalises Language; the getter and setter
	 * names are the same in both.
	 */
	private String language;
	
	private String callDuration;
	
	private String companyName;
	private String cifNumber;
	private String customerSegment;
	private String phoneCode;
	private String contactName;
	private String phoneCodeUser;
	
	
	
	public String getQn1Text() {
		return Qn1Text;
	}
	public void setQn1Text(String qn1Text) {
		Qn1Text = qn1Text;
	}
	public String getQn2Text() {
		return Qn2Text;
	}
	public void setQn2Text(String qn2Text) {
		Qn2Text = qn2Text;
	}
	public String getQn3Text() {
		return Qn3Text;
	}
	public void setQn3Text(String qn3Text) {
		Qn3Text = qn3Text;
	}
	public String getQn4Text() {
		return Qn4Text;
	}
	public void setQn4Text(String qn4Text) {
		Qn4Text = qn4Text;
	}
	public String getQn5Text() {
		return Qn5Text;
	}
	public void setQn5Text(String qn5Text) {
		Qn5Text = qn5Text;
	}
	public String getCallDuration() {
		return callDuration;
	}
	public void setCallDuration(String callDuration) {
		this.callDuration = callDuration;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getCallerID() {
		return CallerID;
	}
	public void setCallerID(String callerID) {
		CallerID = callerID;
	}
	public String getQn1Result() {
		return Qn1Result;
	}
	public void setQn1Result(String qn1Result) {
		Qn1Result = qn1Result;
	}
	public String getQn2Result() {
		return Qn2Result;
	}
	public void setQn2Result(String qn2Result) {
		Qn2Result = qn2Result;
	}
	public String getQn3Result() {
		return Qn3Result;
	}
	public void setQn3Result(String qn3Result) {
		Qn3Result = qn3Result;
	}
	public String getQn4Result() {
		return Qn4Result;
	}
	public void setQn4Result(String qn4Result) {
		Qn4Result = qn4Result;
	}
	public String getQn5Result() {
		return Qn5Result;
	}
	public void setQn5Result(String qn5Result) {
		Qn5Result = qn5Result;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCifNumber() {
		return cifNumber;
	}
	public void setCifNumber(String cifNumber) {
		this.cifNumber = cifNumber;
	}
	public String getCustomerSegment() {
		return customerSegment;
	}
	public void setCustomerSegment(String customerSegment) {
		this.customerSegment = customerSegment;
	}
	public String getPhoneCode() {
		return phoneCode;
	}
	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getPhoneCodeUser() {
		return phoneCodeUser;
	}
	public void setPhoneCodeUser(String phoneCodeUser) {
		this.phoneCodeUser = phoneCodeUser;
	}
	
}
