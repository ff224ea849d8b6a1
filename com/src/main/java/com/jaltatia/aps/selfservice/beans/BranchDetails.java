/*
 * Holds one branch's details as plain properties with no logic: code, name, location and address
 * text, prompt audio file names, appointment type, two seat counts, and two string sets.
 */
package com.jaltatia.aps.selfservice.beans;

import java.util.HashSet;

public class BranchDetails {
	private String branchCode;
	private String branchName;
	private String location;
	private String addressText;
	/**
	 * The accessors keep this spelling, so callers must use getBrachWavFile and setBrachWavFile.
	 */
	private String brachWavFile;
	private String addressWavFile;
	/**
	 * The set is stored and returned by reference with no copy, so changes a caller makes after
	 * setting or getting it show up in this object; it is null until set.
	 */
	private HashSet<String> synonymList;
	/**
	 * Both seat counts are ints that read 0 until set, so 0 can mean either unset or a real zero.
	 */
	private int seatsPerSlot;
	private String operatingHourWavFile;
	private String appointmentType;
	private int seatsAllowedPerAccount;
	/**
	 * Handled by reference in the same way as synonymList, and also null until set.
	 */
	private HashSet<String> regionList;

	public String getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getAddressText() {
		return addressText;
	}
	public void setAddressText(String addressText) {
		this.addressText = addressText;
	}
	public String getBrachWavFile() {
		return brachWavFile;
	}
	public void setBrachWavFile(String brachWavFile) {
		this.brachWavFile = brachWavFile;
	}
	public String getAddressWavFile() {
		return addressWavFile;
	}
	public void setAddressWavFile(String addressWavFile) {
		this.addressWavFile = addressWavFile;
	}
	public HashSet<String> getSynonymList() {
		return synonymList;
	}
	public void setSynonymList(HashSet<String> synonymList) {
		this.synonymList = synonymList;
	}
	public int getSeatsPerSlot() {
		return seatsPerSlot;
	}
	public void setSeatsPerSlot(int seatsPerSlot) {
		this.seatsPerSlot = seatsPerSlot;
	}
	public String getOperatingHourWavFile() {
		return operatingHourWavFile;
	}
	public void setOperatingHourWavFile(String operatingHourWavFile) {
		this.operatingHourWavFile = operatingHourWavFile;
	}

	public String getAppointmentType() {
		return appointmentType;
	}
	public void setAppointmentType(String appointmentType) {
		this.appointmentType = appointmentType;
	}
	public int getSeatsAllowedPerAccount() {
		return seatsAllowedPerAccount;
	}
	public void setSeatsAllowedPerAccount(int seatsAllowedPerAccount) {
		this.seatsAllowedPerAccount = seatsAllowedPerAccount;
	}
	public HashSet<String> getRegionList() {
		return regionList;
	}
	public void setRegionList(HashSet<String> regionList) {
		this.regionList = regionList;
	}

}
