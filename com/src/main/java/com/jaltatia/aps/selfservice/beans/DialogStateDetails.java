/*
 * Holds the settings of one dialog state as plain mutable values: two error limits, a speech
 * grammar name, a dtmf grammar set, an initial prompt, two no-match and two timeout prompts, and a
 * map of grammar items. Each getter returns the value last passed to its setter, and every field
 * is null until it is set. No method checks or converts anything, so the limits arrive as text
 * that callers must parse.
 */
package com.jaltatia.aps.selfservice.beans;

import java.util.HashMap;

public class DialogStateDetails {

	/**
	 * Kept as a String, not a number, so a caller that needs a count must parse it and handle null
	 * or non-numeric text itself.
	 */
	private String dtmfErrorLimit;

	private String speechErrorLimit;

	private String speechGrammarName;

	private String dtmfGrammarSet;

	private String initialPrompt;

	private String nomatchPrompt1;

	private String nomatchPrompt2;

	private String timeoutPrompt1;

	private String timeoutPrompt2;

	/**
	 * The setter keeps the map it is given and the getter returns that same object, so later
	 * changes to the map are seen by every holder of this bean.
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

	public String getDtmfGrammarSet() {
		return dtmfGrammarSet;
	}

	public void setDtmfGrammarSet(String dtmfGrammarSet) {
		this.dtmfGrammarSet = dtmfGrammarSet;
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

}
