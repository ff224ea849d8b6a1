package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

/** 
 * CallBackService - Gives the list of Services used for callback implementation 
 *
 */
public interface CallBackService {

    /**
	 * This method is used to check entry in the IVR call back table for a give document type
	 * @param language the language of the call
	 * @param ani the Call information
	 * @param session the Session
	 * @return int The Status of the database operation
	 * @throws ProgramFault
	 */
    public int checkWhetherRequestFound(String language,String ani, SCESession session) throws ProgramFault;

	
    /**
	 * This method is used to insert a record into the IVR call back table
	 * @param callHistoryBean The Beans that holds the call back details
	 * @param session the Session
	 * @return int the Status of the database operation
	 * @throws ProgramFault
	 */
	public int insertIntoIVRCallBackDB(CallHistory callHistoryBean,SCESession session) throws ProgramFault;

	/**
	 * This method is used to get the customer information
	 * @return CallHistory The Beans that holds the call details
	 */
	public CallHistory getCustomerInfo(SCESession session) throws ProgramFault;

	
	/**
	 * This method is used to insert a record into the Voice Box call back table
	 * @param callHistoryBean The Beans that holds the call back details
	 * @param session the Session
	 * @return int the Status of the database operation
	 * @throws ProgramFault
	 */
	public int insertIntoVBCallBackDB(CallHistory callHistoryBean,SCESession session) throws ProgramFault;

	/**
	 * This method is used to insert a record into the IVR order take table
	 * @param callHistoryBean The Beans that holds the call back details
	 * @param session the Session
	 * @return int the Status of the database operation
	 * @throws ProgramFault
	 */
	public int insertIntoIVROrderTake(CallHistory callHistoryBean,SCESession session) throws ProgramFault;

}
