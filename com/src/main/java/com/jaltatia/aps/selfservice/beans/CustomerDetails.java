/*
 * Holds four customer strings and renders all of them in toString.
 */
package com.jaltatia.aps.selfservice.beans;

public class CustomerDetails {

	private String corpCIN;
	/**
	 * The field is capitalised, so setRepCIN assigns RepCIN directly without this; the parameter
	 * repCIN differs only in case.
	 */
	private String RepCIN;
	private String idealAccess;
	private String deadline;

	public String getCorpCIN() {
		return corpCIN;
	}
	public void setCorpCIN(String corpCIN) {
		this.corpCIN = corpCIN;
	}
	public String getRepCIN() {
		return RepCIN;
	}
	public void setRepCIN(String repCIN) {
		RepCIN = repCIN;
	}
	public String getIdealAccess() {
		return idealAccess;
	}
	public void setIdealAccess(String idealAccess) {
		this.idealAccess = idealAccess;
	}
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	
	
	/**
	 * Unset fields print as the text null, for example CustomerDetails [corpCIN=null, RepCIN=null,
	 * idealAccess=null, deadline=null].
	 */
	@Override
	public String toString() {
		return "CustomerDetails [corpCIN=" + corpCIN + ", RepCIN=" + RepCIN
				+ ", idealAccess=" + idealAccess + ", deadline=" + deadline
				+ "]";
	}
}
