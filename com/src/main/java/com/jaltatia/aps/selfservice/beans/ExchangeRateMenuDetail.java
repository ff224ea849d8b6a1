package com.jaltatia.aps.selfservice.beans;

import java.util.HashSet;

/**
 * One currency of the exchange-rate menu, with the synonyms a caller may say for it.
 */
public class ExchangeRateMenuDetail {

	private String currencyCode;
	private String currencyName;
	private String wavFile;
	private HashSet<String> synonymList;

	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return this.currencyCode;
	}

	/**
	 * @param currencyCode
	 *            the currencyCode to set
	 */
	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * @return the currencyName
	 */
	public String getCurrencyName() {
		return this.currencyName;
	}

	/**
	 * @param currencyName
	 *            the currencyName to set
	 */
	public void setCurrencyName(final String currencyName) {
		this.currencyName = currencyName;
	}

	/**
	 * @return the wavFile
	 */
	public String getWavFile() {
		return this.wavFile;
	}

	/**
	 * @param wavFile
	 *            the wavFile to set
	 */
	public void setWavFile(final String wavFile) {
		this.wavFile = wavFile;
	}

	/**
	 * @return the synonymList
	 */
	public HashSet<String> getSynonymList() {
		return this.synonymList;
	}

	/**
	 * @param synonymList
	 *            the synonymList to set
	 */
	public void setSynonymList(final HashSet<String> synonymList) {
		this.synonymList = synonymList;
	}
}
