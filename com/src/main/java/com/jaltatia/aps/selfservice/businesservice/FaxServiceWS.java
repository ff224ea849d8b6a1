package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.exceptions.ProgramFault;

/**
 * Fax sending service, looked up through ServiceProvider.getFaxServiceWS like the other service
 * interfaces.
 */
public interface FaxServiceWS {

	/**
	 * This method is used to perform fax service
	 * @param faxNumber
	 * @param fileName
	 * @param senderFaxNumber
	 * @param senderName
	 * @param maxRetry
	 * @throws ProgramFault
	 */
	public boolean sendFax(String faxNumber, String fileName,
			String senderFaxNumber, String senderName, int maxRetry) throws ProgramFault;

}
