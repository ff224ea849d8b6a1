/*
 * Holds one customer's record as a mutable bundle of text values, with one getter and one setter
 * per field and no other logic. Every field starts as null and changes only through its setter,
 * which stores the argument as given, with no check, trimming or conversion. Callers must
 * therefore fill the fields they later read. Each of the nine numbered card slots sits beside a
 * matching waiver-decision field, but the class keeps no link between them, so setting one never
 * clears or changes its partner.
 */
package com.jaltatia.aps.selfservice.beans;

/**
 * No constructor is declared, so Java supplies the public no-argument one. There is no equals or
 * hashCode override either, so two instances with identical field values still compare as
 * different objects.
 */
public class VIPCustomerDetails {

	/**
	 * Every field is a String, so numbers, flags and identifiers are all kept as text; a value
	 * such as "007" keeps its leading zeros because nothing here parses it.
	 */
	private String cif;
	private String name;
	private String entity;
	private String saluation;
	private String id;
	private String idType;
	private String idCountry;
	private String customerSegment;
	private String customerProductHoldings;
	private String phoneNumber;
	private String email;
	private String profitablityIndicator;
	private String profilePhoto;
	private String campaignCardActivation;
	private String campaignFeeWaiver;
	private String campaignCrossel;
	/**
	 * The nine card slots have fixed names rather than living in an array or list, so a tenth card
	 * would need a new field pair and four new accessors. A slot that is never set stays null.
	 */
	private String creditcard1;
	private String creditcard1WaiverDecision;
	private String creditcard2;
	private String creditcard2WaiverDecision;
	private String creditcard3;
	private String creditcard3WaiverDecision;
	private String creditcard4;
	private String creditcard4WaiverDecision;
	private String creditcard5;
	private String creditcard5WaiverDecision;
	private String creditcard6;
	private String creditcard6WaiverDecision;
	private String creditcard7;
	private String creditcard7WaiverDecision;
	private String creditcard8;
	private String creditcard8WaiverDecision;
	private String creditcard9;
	private String creditcard9WaiverDecision;
	/**
	 * Kept as a plain String, so any yes/no meaning is up to the code that sets and reads it; the
	 * class neither defaults it nor limits it to set values.
	 */
	private String vipFlag;
	private String vdn;
	private String offerSpeech;

	/**
	 * Returns the stored reference, or null if setCif was never called; every getter in the class
	 * behaves this way.
	 */
	public String getCif() {
		return this.cif;
	}

	/**
	 * Accepts null or an empty string and replaces any earlier value without comparing to it;
	 * every setter in the class behaves the same.
	 */
	public void setCif(final String cif) {
		this.cif = cif;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getEntity() {
		return this.entity;
	}

	public void setEntity(final String entity) {
		this.entity = entity;
	}

	public String getSaluation() {
		return this.saluation;
	}

	public void setSaluation(final String saluation) {
		this.saluation = saluation;
	}

	public String getId() {
		return this.id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getIdType() {
		return this.idType;
	}

	public void setIdType(final String idType) {
		this.idType = idType;
	}

	public String getIdCountry() {
		return this.idCountry;
	}

	public void setIdCountry(final String idCountry) {
		this.idCountry = idCountry;
	}

	public String getCustomerSegment() {
		return this.customerSegment;
	}

	public void setCustomerSegment(final String customerSegment) {
		this.customerSegment = customerSegment;
	}

	public String getCustomerProductHoldings() {
		return this.customerProductHoldings;
	}

	public void setCustomerProductHoldings(final String customerProductHoldings) {
		this.customerProductHoldings = customerProductHoldings;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getProfitablityIndicator() {
		return this.profitablityIndicator;
	}

	public void setProfitablityIndicator(final String profitablityIndicator) {
		this.profitablityIndicator = profitablityIndicator;
	}

	public String getProfilePhoto() {
		return this.profilePhoto;
	}

	public void setProfilePhoto(final String profilePhoto) {
		this.profilePhoto = profilePhoto;
	}

	public String getCampaignCardActivation() {
		return this.campaignCardActivation;
	}

	public void setCampaignCardActivation(final String campaignCardActivation) {
		this.campaignCardActivation = campaignCardActivation;
	}

	public String getCampaignFeeWaiver() {
		return this.campaignFeeWaiver;
	}

	public void setCampaignFeeWaiver(final String campaignFeeWaiver) {
		this.campaignFeeWaiver = campaignFeeWaiver;
	}

	public String getCampaignCrossel() {
		return this.campaignCrossel;
	}

	public void setCampaignCrossel(final String campaignCrossel) {
		this.campaignCrossel = campaignCrossel;
	}

	/**
	 * Reads slot 1 only. Code that walks all cards must call getCreditcard1 through getCreditcard9
	 * in turn and skip the null slots itself.
	 */
	public String getCreditcard1() {
		return this.creditcard1;
	}

	public void setCreditcard1(final String creditcard1) {
		this.creditcard1 = creditcard1;
	}

	public String getCreditcard1WaiverDecision() {
		return this.creditcard1WaiverDecision;
	}

	/**
	 * The decision is stored apart from creditcard1, so it can be set before the card value, after
	 * it, or without it, and the two can disagree.
	 */
	public void setCreditcard1WaiverDecision(final String creditcard1WaiverDecision) {
		this.creditcard1WaiverDecision = creditcard1WaiverDecision;
	}

	public String getCreditcard2() {
		return this.creditcard2;
	}

	public void setCreditcard2(final String creditcard2) {
		this.creditcard2 = creditcard2;
	}

	public String getCreditcard2WaiverDecision() {
		return this.creditcard2WaiverDecision;
	}

	public void setCreditcard2WaiverDecision(final String creditcard2WaiverDecision) {
		this.creditcard2WaiverDecision = creditcard2WaiverDecision;
	}

	public String getCreditcard3() {
		return this.creditcard3;
	}

	public void setCreditcard3(final String creditcard3) {
		this.creditcard3 = creditcard3;
	}

	public String getCreditcard3WaiverDecision() {
		return this.creditcard3WaiverDecision;
	}

	public void setCreditcard3WaiverDecision(final String creditcard3WaiverDecision) {
		this.creditcard3WaiverDecision = creditcard3WaiverDecision;
	}

	public String getCreditcard4() {
		return this.creditcard4;
	}

	public void setCreditcard4(final String creditcard4) {
		this.creditcard4 = creditcard4;
	}

	public String getCreditcard4WaiverDecision() {
		return this.creditcard4WaiverDecision;
	}

	public void setCreditcard4WaiverDecision(final String creditcard4WaiverDecision) {
		this.creditcard4WaiverDecision = creditcard4WaiverDecision;
	}

	public String getCreditcard5() {
		return this.creditcard5;
	}

	public void setCreditcard5(final String creditcard5) {
		this.creditcard5 = creditcard5;
	}

	public String getCreditcard5WaiverDecision() {
		return this.creditcard5WaiverDecision;
	}

	public void setCreditcard5WaiverDecision(final String creditcard5WaiverDecision) {
		this.creditcard5WaiverDecision = creditcard5WaiverDecision;
	}

	public String getCreditcard6() {
		return this.creditcard6;
	}

	public void setCreditcard6(final String creditcard6) {
		this.creditcard6 = creditcard6;
	}

	public String getCreditcard6WaiverDecision() {
		return this.creditcard6WaiverDecision;
	}

	public void setCreditcard6WaiverDecision(final String creditcard6WaiverDecision) {
		this.creditcard6WaiverDecision = creditcard6WaiverDecision;
	}

	public String getCreditcard7() {
		return this.creditcard7;
	}

	public void setCreditcard7(final String creditcard7) {
		this.creditcard7 = creditcard7;
	}

	public String getCreditcard7WaiverDecision() {
		return this.creditcard7WaiverDecision;
	}

	public void setCreditcard7WaiverDecision(final String creditcard7WaiverDecision) {
		this.creditcard7WaiverDecision = creditcard7WaiverDecision;
	}

	public String getCreditcard8() {
		return this.creditcard8;
	}

	public void setCreditcard8(final String creditcard8) {
		this.creditcard8 = creditcard8;
	}

	public String getCreditcard8WaiverDecision() {
		return this.creditcard8WaiverDecision;
	}

	public void setCreditcard8WaiverDecision(final String creditcard8WaiverDecision) {
		this.creditcard8WaiverDecision = creditcard8WaiverDecision;
	}

	/**
	 * Slot 9 is the last one, so a caller collecting cards gets at most nine values from this
	 * object.
	 */
	public String getCreditcard9() {
		return this.creditcard9;
	}

	public void setCreditcard9(final String creditcard9) {
		this.creditcard9 = creditcard9;
	}

	public String getCreditcard9WaiverDecision() {
		return this.creditcard9WaiverDecision;
	}

	public void setCreditcard9WaiverDecision(final String creditcard9WaiverDecision) {
		this.creditcard9WaiverDecision = creditcard9WaiverDecision;
	}

	public String getVipFlag() {
		return this.vipFlag;
	}

	public void setVipFlag(final String vipFlag) {
		this.vipFlag = vipFlag;
	}

	/**
	 * @return the vdn
	 */
	public String getVdn() {
		return this.vdn;
	}

	/**
	 * @param vdn
	 *            the vdn to set
	 */
	public void setVdn(final String vdn) {
		// Only this one field is written, so vdn can be set at any point in filling the object
		// without disturbing values already stored.
		this.vdn = vdn;
	}

	/**
	 * @return the offerSpeech
	 */
	public String getOfferSpeech() {
		return this.offerSpeech;
	}

	/**
	 * @param offerSpeech
	 *            the offerSpeech to set
	 */
	public void setOfferSpeech(final String offerSpeech) {
		// Like every setter here, this touches no other field, so the fields can be filled in any
		// order and refilled later.
		this.offerSpeech = offerSpeech;
	}

}
