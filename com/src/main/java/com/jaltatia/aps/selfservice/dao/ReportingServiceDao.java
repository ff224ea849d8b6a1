package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CallerIdentification;
import com.jaltatia.aps.selfservice.beans.EventSummary;
import com.jaltatia.aps.selfservice.beans.FaxStatusBean;
import com.jaltatia.aps.selfservice.beans.SpeechUsageDetails;
import com.jaltatia.aps.selfservice.beans.TransactionHistory;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Interface is used for the Reporting service.
 * 
 *
 */
public interface ReportingServiceDao {
	
	/**
	 * This method is used for inserting IVR usage information into database
	 * for call center reporting.
	 * @param ivrUsageInfo
	 * @param sceSession
	 * @return Count of Number of rows inserted
	 * @throws ProgramFault - general failure in application
	 */
	int insertIvrUsageInfo(ArrayList<String> ivrUsageInfo, SCESession sceSession) 
		throws ProgramFault;
	
	/**
	 * This method is used for inserting IVR usage information into database.
	 * @param callHistory
	 * @param sceSession
	 * @return Count of Number of rows inserted
	 * @throws ProgramFault - general failure in application
	 */
	int insertIvrCallHistInfo(CallHistory callHistory, SCESession sceSession) 
		throws ProgramFault;
	
	/**
	 * This method is used for updating ANI Number
	 * @param query - the SQL query to run
	 * @param sceSession
	 * @return Count of Number of rows inserted
	 * @throws ProgramFault - general failure in application
	 */
	int updateCustomerInfo(String query, SCESession sceSession)
		throws ProgramFault;
	
	/**
	 * This method is used for inserting a call active entry.
	 * @param callHistory
	 * @param scesession
	 * @return int
	 * @throws ProgramFault
	 */
	int insertIntoCallActive(CallHistory callHistory, SCESession scesession)
		throws ProgramFault;
	
	/**
	 * This method is used to log error for fax in Database
	 * @param faxProcessedReport
	 * @param scesession
	 * @return int 
	 * @throws ProgramFault
	 */
	int insertIntoIVRFaxReport(HashMap<String, HashMap<String, FaxStatusBean>> faxProcessedReport, String callRefId,SCESession scesession) 
		throws ProgramFault;

	/**
	 * This method is used for inserting all details (ANI, CIF, CallTranId,
	 * Intent, Event and time..) of each Event transaction.
	 * @param transactionHistory
	 * @param scesession
	 * @throws ProgramFault
	 */
	int insertIntoIVRTransactionHisroty(TransactionHistory transactionHistory,
			SCESession scesession) throws ProgramFault;
	
	/**
	 * This method is used for inserting all details (ANI, CIF, CallTranId,
	 * Intent, Event and time..) of each Event transaction without a session.
	 * @param transactionHistory
	 * @param strCallTranId
	 * @throws ProgramFault
	 */
	int insertIntoIVRTransactionHisrotyWithoutSession(
			TransactionHistory transactionHistory, String strCallTranId) throws ProgramFault;

	/**
	 * This method is used for adding the callhistory information into database.
	 * @param callHistory
	 * @param sceSession
	 * @return int Number of rows inserted
	 * @throws ProgramFault if any underlying error occurs
	 */
	int insertIntoInteractionHistory(CallHistory callHistory,SCESession sceSession) 
		throws ProgramFault;

	/**
	 * This method is used for the adding the intents information into DB.
	 * @param intentList
	 * @param sceSession
	 * @return int
	 * @throws ProgramFault
	 */
	int insertIntoIntentMap(ArrayList<String> intentList, SCESession sceSession) 
		throws ProgramFault;
	
	/**
	 * This method is used for the passing the speech usage information into DB.
	 * @param listSpeechUsageDetails
	 * @param sceSession
	 * @return int
	 * @throws ProgramFault
	 */
	int insertIntoSpeechUsage(ArrayList<SpeechUsageDetails> listSpeechUsageDetails, SCESession sceSession)
		throws ProgramFault;
	
	/**
	 * This method is used for writing into CallerIdentification into DB.
	 * @param callerIdentification
	 * @param sceSession
	 * @return int
	 * @throws ProgramFault
	 */
	int insertIntoCallerIdentification(CallerIdentification callerIdentification, 
			SCESession sceSession) throws ProgramFault ;
	
	/**
	 * This method is used to write data into Event Summary.
	 * @param eventSummary
	 * @param sceSession
	 * @return int
	 * @throws ProgramFault
	 */
	int insertIntoEventSummary(EventSummary eventSummary, SCESession sceSession)
		throws ProgramFault;
	
}
