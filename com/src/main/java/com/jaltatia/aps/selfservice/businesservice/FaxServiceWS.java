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
	 * @param endPointURL the address of the fax web service
	 * @param ucid the UCID of the call, for the log
	 * @param timeoutInSeconds the time-out of the call in seconds
	 * @throws ProgramFault
	 */
	public boolean sendFax(String faxNumber, String fileName,
			String endPointURL, String ucid, int timeoutInSeconds) throws ProgramFault;

}
