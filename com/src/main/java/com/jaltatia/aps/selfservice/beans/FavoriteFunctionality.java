/*
 * Holds five text values: a contactNumber, a functionality, lastTransactionDate, an attempts count
 * and favoriteLanguage. All are stored without validation and stay null until set.
 */
package com.jaltatia.aps.selfservice.beans;

public class FavoriteFunctionality {

	private String contactNumber;

	private String functionality;

	private String lastTransactionDate;

	/**
	 * A count kept as a String, so any arithmetic needs parsing first, and null means it was never
	 * set.
	 */
	private String attempts;

	private String favoriteLanguage;
	
	
	public String getFavoriteLanguage() {
		return favoriteLanguage;
	}

	public void setFavoriteLanguage(String favoriteLanguage) {
		this.favoriteLanguage = favoriteLanguage;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getFunctionality() {
		return functionality;
	}

	public void setFunctionality(String functionality) {
		this.functionality = functionality;
	}

	public String getLastTransactionDate() {
		return lastTransactionDate;
	}

	public void setLastTransactionDate(String lastTransactionDate) {
		this.lastTransactionDate = lastTransactionDate;
	}

	public String getAttempts() {
		return attempts;
	}

	public void setAttempts(String attempts) {
		this.attempts = attempts;
	}

	/**
	 * Lists all five fields, with favoriteLanguage last; unset fields print as null, so setting
	 * only contactNumber "5" gives "FavoriteFunctionality [contactNumber=5, functionality=null,
	 * ...".
	 */
	@Override
	public String toString() {
		return "FavoriteFunctionality [contactNumber=" + contactNumber + ", functionality=" + functionality
				+ ", lastTransactionDate=" + lastTransactionDate + ", attempts=" + attempts + ", favoriteLanguage="
				+ favoriteLanguage + "]";
	}
	
	

}
