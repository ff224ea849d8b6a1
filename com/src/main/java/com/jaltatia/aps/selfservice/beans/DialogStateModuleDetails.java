/*
 * Carries the same dialog-state settings as DialogStateDetails, plus a menuID, a dtmfSetorLength
 * value and minimum and maximum lengths for the dtmf grammar. Every field is a String or a String
 * map, starts as null, and is only stored and returned, with no checks. Nothing here enforces that
 * only one of the set or length groups is filled, or that the minimum does not exceed the maximum.
 */
package com.jaltatia.aps.selfservice.beans;

import java.util.HashMap;

public class DialogStateModuleDetails {

	private String dtmfErrorLimit;

	private String speechErrorLimit;

	private String speechGrammarName;

	private String dtmfGrammarSet;

	/**
	 * Stored as free text; the class sets no rule on which values it may hold or on how it relates
	 * to the set and length fields.
	 */
	private String dtmfSetorLength;

	/**
	 * Lengths are text as well, so a reader must parse them before comparing (for example "4" and
	 * "6") and must cope with null when they are unset.
	 */
	private String dtmfGrammarMinlength;

	private String dtmfGrammarMaxlength;

	private String initialPrompt;

	private String nomatchPrompt1;

	private String nomatchPrompt2;

	private String timeoutPrompt1;

	private String timeoutPrompt2;
	
	private String menuID;

	/**
	 * Shared by reference in both directions: the setter keeps the map passed in and the getter
	 * returns it, so later changes to that map show up here.
	 */
	private HashMap<String, String> dtmfGrammarItems;

	public String getDtmfErrorLimit() {
		return dtmfErrorLimit;
	}

	public void setDtmfErrorLimit(String dtmfErrorLimit) {
		this.dtmfErrorLimit = dtmfErrorLimit;
	}

	public String getSpeechErrorLimit() {
		return speechErrorLimit;
	}

	public void setSpeechErrorLimit(String speechErrorLimit) {
		this.speechErrorLimit = speechErrorLimit;
	}

	public String getSpeechGrammarName() {
		return speechGrammarName;
	}

	public void setSpeechGrammarName(String speechGrammarName) {
		this.speechGrammarName = speechGrammarName;
	}

	public String getInitialPrompt() {
		return initialPrompt;
	}

	public void setInitialPrompt(String initialPrompt) {
		this.initialPrompt = initialPrompt;
	}

	public String getNomatchPrompt1() {
		return nomatchPrompt1;
	}

	public void setNomatchPrompt1(String nomatchPrompt1) {
		this.nomatchPrompt1 = nomatchPrompt1;
	}

	public String getNomatchPrompt2() {
		return nomatchPrompt2;
	}

	public void setNomatchPrompt2(String nomatchPrompt2) {
		this.nomatchPrompt2 = nomatchPrompt2;
	}

	public String getTimeoutPrompt1() {
		return timeoutPrompt1;
	}

	public void setTimeoutPrompt1(String timeoutPrompt1) {
		this.timeoutPrompt1 = timeoutPrompt1;
	}

	public String getTimeoutPrompt2() {
		return timeoutPrompt2;
	}

	public void setTimeoutPrompt2(String timeoutPrompt2) {
		this.timeoutPrompt2 = timeoutPrompt2;
	}

	public HashMap<String, String> getDtmfGrammarItems() {
		return dtmfGrammarItems;
	}

	public void setDtmfGrammarItems(HashMap<String, String> dtmfGrammarItems) {
		this.dtmfGrammarItems = dtmfGrammarItems;
	}

	public String getDtmfGrammarMinlength() {
		return dtmfGrammarMinlength;
	}

	public void setDtmfGrammarMinlength(String dtmfGrammarMinLength) {
		this.dtmfGrammarMinlength = dtmfGrammarMinLength;
	}

	public String getDtmfGrammarMaxlength() {
		return dtmfGrammarMaxlength;
	}

	public void setDtmfGrammarMaxlength(String dtmfGrammarMaxLength) {
		this.dtmfGrammarMaxlength = dtmfGrammarMaxLength;
	}

	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	public String getDtmfGrammarSet() {
		return dtmfGrammarSet;
	}

	public void setDtmfGrammarSet(String dtmfGrammarSet) {
		this.dtmfGrammarSet = dtmfGrammarSet;
	}

	public String getDtmfSetorLength() {
		return dtmfSetorLength;
	}

	public void setDtmfSetorLength(String dtmfSetorLength) {
		this.dtmfSetorLength = dtmfSetorLength;
	}

}
