package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.DropRequestDetails;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

/** 
 * DropRequestService - Gives the list of Services used for Drop requests 
 */
public interface DropRequestService {
	
	/**
	 * This method is used to insert a record into the Drop request table for customer request drop
	 * @param dropRequestDetails The Beans that holds the drop request details
	 * @param session the Session
	 * @return int The status of the database operation interms of number rows affected
	 * @throws ProgramFault
	 */
	public int insertDropRequest(DropRequestDetails dropRequestDetails, SCESession session) throws ProgramFault;

	/**
	 * This method is used to get the card details based on the card number
	 * @param cardNumber the Card for getting details
	 * @param session the Session
	 * @return String the Result or status to be populated
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public String getCardDetails(String cardNumber, SCESession session)
			throws ProgramFault, NoRecordsFoundException;

	
}
