/*
 * Holds one row of a post-call survey report. It records the call start and end as separate date
 * and time strings, the Language, five question results with their texts, an AgentID, callerId and
 * callDuration. It also holds customer fields: companyName, cifNumber, customerSegment, phoneCode,
 * contactName, phoneCodeUser and dnis. Every field is a String that is null until set, and each
 * getter returns exactly what its setter stored. Nothing links a QnNResult to its QnNText except
 * the shared digit.
 */
package com.jaltatia.aps.selfservice.beans;

public class IVRPostCallSurveyReport {

	/**
	 * Dates and times are kept as separate unparsed strings, so the class cannot work out
	 * callDuration from them; that value is set on its own.
	 */
	private String StartDate;
	private String StartTime;
	private String EndDate;
	private String EndTime;
	private String Language;
	/**
	 * There are five fixed slots, so a survey with fewer questions leaves the later ones null, and
	 * a sixth answer has nowhere to go.
	 */
	private String Qn1Result;
	private String Qn2Result;
	private String Qn3Result;
	private String Qn4Result;
	private String Qn5Result;
	/**
	 * One declaration creates all five text fields; each pairs by number with the matching
	 * QnNResult field above.
	 */
	private String Qn1Text,Qn2Text,Qn3Text,Qn4Text,Qn5Text;
	private String AgentID;
	
	private String callerId;
	
	/**
	 * Text, not a count of seconds or a duration type, so its format depends on whoever calls the
	 * setter.
	 */
	private String callDuration;
	
	
	private String companyName;
	private String cifNumber;
	private String customerSegment;
	private String phoneCode;
	private String contactName;
	private String phoneCodeUser;
	private String dnis;
	
	
	
	public String getQn1Text() {
		return Qn1Text;
	}
	/**
	 * Because the fields are capitalised and the parameters start lower-case, the bare name on the
	 * left refers to the field; renaming either one to match would require this.
	 */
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
	public String getLanguage() {
		return Language;
	}
	public void setLanguage(String language) {
		Language = language;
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
	public String getAgentID() {
		return AgentID;
	}
	public void setAgentID(String agentID) {
		AgentID = agentID;
	}
	public String getCallerId() {
		return callerId;
	}
	public void setCallerId(String callerId) {
		this.callerId = callerId;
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
	public String getDnis() {
		return dnis;
	}
	public void setDnis(String dnis) {
		this.dnis = dnis;
	}
	
}
