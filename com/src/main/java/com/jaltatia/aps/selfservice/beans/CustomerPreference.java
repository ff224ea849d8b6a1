/*
 * Holds a customer's preferred language, favourite transaction, preferred flow, CIF and registered
 * phone number as plain strings, each null until set.
 */
package com.jaltatia.aps.selfservice.beans;

public class CustomerPreference {

	/**
	 * The accessors keep this spelling, getPreferedLangauge and setPreferedLangauge, so callers
	 * must match it exactly.
	 */
	private String preferedLangauge;
	private String favouriteTransaction;
	private String preferredFlow;
	private String cif;
	/**
	 * Kept as a string, so leading zeros or a plus sign stay exactly as given.
	 */
	private String regPhoneNumber;

	public String getPreferedLangauge() {
		return preferedLangauge;
	}
	public void setPreferedLangauge(String preferedLangauge) {
		this.preferedLangauge = preferedLangauge;
	}
	public String getFavouriteTransaction() {
		return favouriteTransaction;
	}
	public void setFavouriteTransaction(String favouriteTransaction) {
		this.favouriteTransaction = favouriteTransaction;
	}
	public String getPreferredFlow() {
		return preferredFlow;
	}
	public void setPreferredFlow(String preferredFlow) {
		this.preferredFlow = preferredFlow;
	}
	public String getCif() {
		return cif;
	}
	public void setCif(String cif) {
		this.cif = cif;
	}
	public String getRegPhoneNumber() {
		return regPhoneNumber;
	}
	public void setRegPhoneNumber(String regPhoneNumber) {
		this.regPhoneNumber = regPhoneNumber;
	}
	
	
}
