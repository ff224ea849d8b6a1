package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.DropRequestDetails;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

/**
 * Data access for drop requests and the card details used with them. DaoFactory.getDropRequestDao
 * returns a new DropRequestDaoImpl for this interface. Only getCardDetails declares
 * NoRecordsFoundException.
 */
public interface DropRequestDao {
	
	
	/**
	 * Method inserts generates drop request
	 * @param dropRequestDetails
	 * @param scesession
	 * @return int
	 * @throws ProgramFault
	 */
	public int insertDropRequest(DropRequestDetails dropRequestDetails,SCESession scesession) 
			throws ProgramFault;

	
	/**
	 * Method retrieves card details
	 * @param cardNumber
	 * @param query - the SQL query to run
	 * @param scesession
	 * @return String - card details 
	 * @throws ProgramFault - General failure in application.
	 * @throws NoRecordsFoundException 
	 */
	public String getCardDetails(String cardNumber, String query, SCESession scesession) 
		throws ProgramFault, NoRecordsFoundException;
	
	
	
	
}
