/*
 * Collects the details of one call as plain properties: dates and times, caller and dialled
 * numbers, menu path, identification and verification flags, customer data, transfer data and a
 * list of order strings. Every value except that list is a String, so no type or format is
 * enforced when it is set. Most fields start as null, but the four last-menu slots, category and
 * subCategory start as empty strings.
 */
package com.jaltatia.aps.selfservice.beans;

import java.util.ArrayList;

public class CallHistory {

	/**
	 * Dates, times and duration are free text; nothing here parses them or checks that the end
	 * follows the start.
	 */
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	private String callDuration;
	private String callerID;
	private String dnis;
	private String callRefID;
	/**
	 * Flags such as disconnectFlag, tpinVerfied and otpVerified are strings rather than booleans,
	 * so every caller must agree on the values they hold.
	 */
	private String disconnectFlag;
	/**
	 * lastMenuID is separate from the four lastMenu slots and, unlike them, is null rather than
	 * empty until set.
	 */
	private String lastMenuID;
	private String language;
	private String company;
	private String cif;
	private String employeeName;
	private String customerIndicator;
	private String customerSegment;
	private String customerStatus;
	/**
	 * The accessor names keep this spelling, getTpinVerfied and setTpinVerfied, so callers must
	 * match it exactly.
	 */
	private String tpinVerfied;
	private String otpVerified;
	private String nric;
	/**
	 * The four last-menu slots start as empty strings, so reading one before it is set returns an
	 * empty string, not null; a setter given null still stores null over the default.
	 */
	private String lastMenu1="";
	private String lastMenu2="";
	private String lastMenu3="";
	private String lastMenu4="";
	private String phoneCode;
	private String accountNumber;
	/**
	 * category and subCategory share the empty-string default of the last-menu slots.
	 */
	private String category="";
	private String subCategory="";
	private String uuiValue;
	private String transferVDN;
	private String registeredMobileStatus;
	private String cinSuffix;
	/**
	 * Stored and returned by reference with no copy, so the caller and this object share one list;
	 * it is null until set.
	 */
	private ArrayList<String> orderDataList;
	/**
	 * cin and cinSuffix are kept as separate fields; nothing here joins them.
	 */
	private String cin;
	
	public String getCin() {
		return cin;
	}
	public void setCin(String cin) {
		this.cin = cin;
	}
	public ArrayList<String> getOrderDataList() {
		return orderDataList;
	}
	public void setOrderDataList(ArrayList<String> orderDataList) {
		this.orderDataList = orderDataList;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getCallDuration() {
		return callDuration;
	}
	public void setCallDuration(String callDuration) {
		this.callDuration = callDuration;
	}
	public String getCallerID() {
		return callerID;
	}
	public void setCallerID(String callerID) {
		this.callerID = callerID;
	}
	public String getDnis() {
		return dnis;
	}
	public void setDnis(String dnis) {
		this.dnis = dnis;
	}
	public String getDisconnectFlag() {
		return disconnectFlag;
	}
	public void setDisconnectFlag(String disconnectFlag) {
		this.disconnectFlag = disconnectFlag;
	}
	public String getLastMenuID() {
		return lastMenuID;
	}
	public void setLastMenuID(String lastMenuID) {
		this.lastMenuID = lastMenuID;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getCif() {
		return cif;
	}
	public void setCif(String cif) {
		this.cif = cif;
	}
	public String getEmployeeName() {
		return employeeName;
	}
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	public String getCustomerIndicator() {
		return customerIndicator;
	}
	public void setCustomerIndicator(String customerIndicator) {
		this.customerIndicator = customerIndicator;
	}
	public String getCustomerSegment() {
		return customerSegment;
	}
	public void setCustomerSegment(String customerSegment) {
		this.customerSegment = customerSegment;
	}
	public String getCustomerStatus() {
		return customerStatus;
	}
	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}
	public String getTpinVerfied() {
		return tpinVerfied;
	}
	public void setTpinVerfied(String tpinVerfied) {
		this.tpinVerfied = tpinVerfied;
	}
	public String getOtpVerified() {
		return otpVerified;
	}
	public void setOtpVerified(String otpVerified) {
		this.otpVerified = otpVerified;
	}
	public String getNric() {
		return nric;
	}
	public void setNric(String nric) {
		this.nric = nric;
	}
	public String getLastMenu1() {
		return lastMenu1;
	}
	public void setLastMenu1(String lastMenu1) {
		this.lastMenu1 = lastMenu1;
	}
	public String getLastMenu2() {
		return lastMenu2;
	}
	public void setLastMenu2(String lastMenu2) {
		this.lastMenu2 = lastMenu2;
	}
	public String getLastMenu3() {
		return lastMenu3;
	}
	public void setLastMenu3(String lastMenu3) {
		this.lastMenu3 = lastMenu3;
	}
	public String getLastMenu4() {
		return lastMenu4;
	}
	public void setLastMenu4(String lastMenu4) {
		this.lastMenu4 = lastMenu4;
	}
	public String getCallRefID() {
		return callRefID;
	}
	public void setCallRefID(String callRefID) {
		this.callRefID = callRefID;
	}
	public String getPhoneCode() {
		return phoneCode;
	}
	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getSubCategory() {
		return subCategory;
	}
	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
	public String getUuiValue() {
		return uuiValue;
	}
	public void setUuiValue(String uuiValue) {
		this.uuiValue = uuiValue;
	}
	public String getTransferVDN() {
		return transferVDN;
	}
	public void setTransferVDN(String transferVDN) {
		this.transferVDN = transferVDN;
	}
	public String getRegisteredMobileStatus() {
		return registeredMobileStatus;
	}
	public void setRegisteredMobileStatus(String registeredMobileStatus) {
		this.registeredMobileStatus = registeredMobileStatus;
	}
	public String getCinSuffix() {
		return cinSuffix;
	}
	public void setCinSuffix(String cinSuffix) {
		this.cinSuffix = cinSuffix;
	}
}
