package com.jaltatia.aps.selfservice.beans;

/**
 * All four values, including the date-time and slot size, are held as text with no parsing or
 * format check.
 */
public class EventSummary {

	private String offerSelected;
	private String offerConfirmed;
	private String eventsDateTime;
	private String sessionSlotSize;
	/**
	 * @return the offerSelected
	 */
	public String getOfferSelected() {
		return offerSelected;
	}
	/**
	 * @param offerSelected the offerSelected to set
	 */
	public void setOfferSelected(String offerSelected) {
		this.offerSelected = offerSelected;
	}
	/**
	 * @return the offerConfirmed
	 */
	public String getOfferConfirmed() {
		return offerConfirmed;
	}
	/**
	 * @param offerConfirmed the offerConfirmed to set
	 */
	public void setOfferConfirmed(String offerConfirmed) {
		this.offerConfirmed = offerConfirmed;
	}
	/**
	 * @return the eventsDateTime
	 */
	public String getEventsDateTime() {
		return eventsDateTime;
	}
	/**
	 * @param eventsDateTime the eventsDateTime to set
	 */
	public void setEventsDateTime(String eventsDateTime) {
		this.eventsDateTime = eventsDateTime;
	}
	/**
	 * @return the sessionSlotSize
	 */
	public String getSessionSlotSize() {
		return sessionSlotSize;
	}
	/**
	 * @param sessionSlotSize the sessionSlotSize to set
	 */
	public void setSessionSlotSize(String sessionSlotSize) {
		this.sessionSlotSize = sessionSlotSize;
	}
	
	/**
	 * String concatenation prints unset fields as "null". The output lists every field, so a new
	 * field must be added here to appear in logs.
	 */
	@Override
	public String toString() {
		return "EventSummary [offerSelected=" + offerSelected + ", offerConfirmed=" + offerConfirmed
				+ ", eventsDateTime=" + eventsDateTime + ", sessionSlotSize=" + sessionSlotSize + "]";
	}
}
