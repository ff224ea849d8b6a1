package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.FaxFormDetail;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

/** 
 * FaxService - Gives the list of Services used for fax forms
 *
 */
public interface FaxService {

	/**
	 * This method is used to get the group details from tha table on the group name
	 * @param language the language of the groups
	 * @param session The SESession to get the information that need to store
	 * @return the  ArrayList<FaxFormDetail> if form found and empty list if no record found
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public ArrayList<FaxFormDetail> getGroupDetails(String language,
			SCESession session) throws NoRecordsFoundException, ProgramFault;

	/**
	 * This method is used to get the Fax Form details from the table fetch on connection id
	 * @param groupName the fax group (GROUP_NAME) chosen
	 * @param language the language of the forms
	 * @param session the session to pa the details
	 * @return the connection with fax details and empty list if no record found 
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public ArrayList<FaxFormDetail> getFaxFormDetails(String groupName,
			String language, SCESession session) throws NoRecordsFoundException,
			ProgramFault;

	/**
	 * This method is used to get the count o requested form from the database
	 * @param faxNumber the fax number
	 * @param session The Session
	 * @return int the count of the requested form
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public int getFormRequestedCount(String faxNumber,
			SCESession session) throws NoRecordsFoundException, ProgramFault;

}
