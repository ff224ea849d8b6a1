package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

/**
 * This Interface is used for the CallBack service.
 * 
 *
 */
public interface CallBackServiceDao {
	
	/**
	 * This method is used insert data in to IVR call back database.
	 * @param callBackHistory
	 * @param scesession
	 * @return int
	 * @throws ProgramFault
	 */
	
	int insertIntoIVRCallBackDB(CallHistory callBackHistory, SCESession scesession)
		throws ProgramFault;
	
	/**
	 * This method is used to check whether a call back request was found for a caller.
	 * @param query - the SQL query to run
	 * @param scesession
	 * @return int
	 * @throws ProgramFault
	 */
	int checkWhetherRequestFound(String query, SCESession scesession)
		throws ProgramFault;

	/**
	 * This method is responsible for getting a booked call return to the DataBase.
	 * @param query - the SQL query to run
	 * @return CallHistory
	 * @throws ProgramFault
	 */
	CallHistory getCustomerInfo(String query, SCESession scesession)
		throws ProgramFault;
	
	/**
	 * The method used to insert information into the VB call back table.
	 * 
	 * @param callHistory - bean object.
	 * @param scesession - session object
	 * @return int 
	 * @throws ProgramFault - any underlying technical error
	 */
	int insertIntoVBCallBackDB(CallHistory callHistory, SCESession scesession)
		throws ProgramFault;
	
	/**
	 * This method is used for inserting the data into OrderTake queue.
	 * @param callHistory
	 * @return int - number of row inserted.
	 * @throws ProgramFault
	 */
	int insertIntoIVROrderTake(CallHistory callHistory, SCESession scesession)
		throws ProgramFault;
}
