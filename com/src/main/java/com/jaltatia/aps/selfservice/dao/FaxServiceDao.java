package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.FaxFormDetail;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

/**
 * This Interface is used for the Fax service.
 * 
 *
 */
public interface FaxServiceDao {
	/**
	 * This method is used for getting the group details of the Fax Form.
	 * 
	 * @param query - the SQL query to run
	 * @return - the group
	 * @throws NoRecordsFoundException if no result set count is zero
	 */
	ArrayList<FaxFormDetail> getGroupDetails(String query, SCESession scesession)
		throws NoRecordsFoundException,ProgramFault;

	/**
	 * This method is used for getting all the values of the Fax Forms configuration table.
	 * 
	 * @param query - the SQL query to run
	 * @return ArrayList<FaxFormDetail>
	 * @throws NoRecordsFoundException if no result set count is zero
	 */
	ArrayList<FaxFormDetail> getFaxFormDetails(String query, SCESession scesession)
		throws NoRecordsFoundException,ProgramFault;

	/**
	 * This method is used to get the count of faxes requested.
	 * @param query - the SQL query to run
	 * @param scesession
	 * @return int
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	int getFormRequestedCount(String query, SCESession scesession)
		throws NoRecordsFoundException, ProgramFault;
}
