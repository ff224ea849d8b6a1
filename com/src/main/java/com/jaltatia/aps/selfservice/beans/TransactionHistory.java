package com.jaltatia.aps.selfservice.beans;

import java.util.Date;

/**
 * One request and response exchanged with a host for a caller.
 */
public class TransactionHistory {

	private String ucid;
	private String requestUUID;
	private String transactionName;
	private String menuCode;
	private String requestMessage;
	private String responseMessage;
	private Date requestDateTime;
	private Date responseDateTime;

	/**
	 * @return the ucid
	 */
	public String getUcid() {
		return this.ucid;
	}

	/**
	 * @param ucid
	 *            the ucid to set
	 */
	public void setUcid(final String ucid) {
		this.ucid = ucid;
	}

	/**
	 * @return the requestUUID
	 */
	public String getRequestUUID() {
		return this.requestUUID;
	}

	/**
	 * @param requestUUID
	 *            the requestUUID to set
	 */
	public void setRequestUUID(final String requestUUID) {
		this.requestUUID = requestUUID;
	}

	/**
	 * @return the transactionName
	 */
	public String getTransactionName() {
		return this.transactionName;
	}

	/**
	 * @param transactionName
	 *            the transactionName to set
	 */
	public void setTransactionName(final String transactionName) {
		this.transactionName = transactionName;
	}

	/**
	 * @return the menuCode
	 */
	public String getMenuCode() {
		return this.menuCode;
	}

	/**
	 * @param menuCode
	 *            the menuCode to set
	 */
	public void setMenuCode(final String menuCode) {
		this.menuCode = menuCode;
	}

	/**
	 * @return the requestMessage
	 */
	public String getRequestMessage() {
		return this.requestMessage;
	}

	/**
	 * @param requestMessage
	 *            the requestMessage to set
	 */
	public void setRequestMessage(final String requestMessage) {
		this.requestMessage = requestMessage;
	}

	/**
	 * @return the responseMessage
	 */
	public String getResponseMessage() {
		return this.responseMessage;
	}

	/**
	 * @param responseMessage
	 *            the responseMessage to set
	 */
	public void setResponseMessage(final String responseMessage) {
		this.responseMessage = responseMessage;
	}

	/**
	 * @return the requestDateTime
	 */
	public Date getRequestDateTime() {
		return this.requestDateTime;
	}

	/**
	 * @param requestDateTime
	 *            the requestDateTime to set
	 */
	public void setRequestDateTime(final Date requestDateTime) {
		this.requestDateTime = requestDateTime;
	}

	/**
	 * @return the responseDateTime
	 */
	public Date getResponseDateTime() {
		return this.responseDateTime;
	}

	/**
	 * @param responseDateTime
	 *            the responseDateTime to set
	 */
	public void setResponseDateTime(final Date responseDateTime) {
		this.responseDateTime = responseDateTime;
	}
}
