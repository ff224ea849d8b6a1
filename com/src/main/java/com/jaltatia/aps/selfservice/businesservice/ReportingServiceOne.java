package com.jaltatia.aps.selfservice.businesservice;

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
 * ReportingService Interface - Gives the list of Services used in the application
 * 
 */
public interface ReportingServiceOne {

	/**
	 * This method is used to the register the statistics for the options selected
	 * @param ivrUsageInfo All the statistics details information
	 * @return status int contains status based on the number of rows it
	 * 
	 */
	public int insertIntoIVRUsageDb(ArrayList<String> ivrUsageInfo,
			SCESession session) throws ProgramFault;

	/**
	 * This method is used to load the details of call details
	 * @param beanCallHistory This is the bean that contains Call details information
	 * @param session the session to get the information that need to store
	 * @return status int contains status based on the number of rows it
	 */
    public int insertIntoIVRCallHistDB(CallHistory beanCallHistory,SCESession session) throws ProgramFault;

	
    /**
	 * This method is used to load the details of call details for an agent queued        
	 * @param beanCallHistory This is the bean that contains Call details stored in Call_History 
	 * @param session the session to get the information that need to store
	 * @return status int contains status based on the number of rows it
	 */
    public int insertIntoCallActive(CallHistory beanCallHistory,SCESession session) throws ProgramFault;
	
    /**
	 * This method is used to update customer records for an agent queued  
	 * @param beanCallHistory This is the bean that contains Call details stored in Call_History 
	 * @param session the session to get the information that need to store
	 * @return status int contains status based on the number of rows it
	 */
    public int updateCustomerInfo(CallHistory beanCallHistory,SCESession session) throws ProgramFault;

    /**
	 * This method is used to load the details of Fax Transactions into data base
	 * @param faxStatus The fax status details information for insertion
	 * @return status int contains status based on the number of rows it
	 */
    public int insertIntoIVRFaxReportDao(HashMap<String, HashMap<String, FaxStatusBean>> faxStatus,  String callId,SCESession session)
			throws ProgramFault;
    
    /**
	 * This method is used to load the details of each transaction transacted by the customer
	 * @param transactionHistory The transaction details information for insertion
	 * @return status int contains status based on the number of rows it
	 */
    public int insertIntoIVRTransactionHisroty(TransactionHistory transactionHistory, SCESession session)
			throws ProgramFault;	

    /**
	 * This method is used to load the details of each transaction transacted by the customer
	 * in Scheduler
	 * @param transactionHistory The transaction details information for insertion
	 * @return status int contains status based on the number of rows it
	 */
    public int insertIntoIVRTransactionHisrotyWithoutSession(
			TransactionHistory transactionHistory, String dnis) throws ProgramFault;
    
    /**
	 * This method is used to load the details of interaction History for GVP log
	 * @return status int contains status based on the number of rows it
	 */
	public int insertIntoInteractionHistory(CallHistory callHistoryBean,SCESession session) throws ProgramFault;
	
	/**
	 * This method is used to load the details of intentMap for creating Call Flow
	 * @param intentMaps bean from Reporting Dao
	 * @return status int contains status based on the number of rows it
	 */
	public int insertIntoIntentMap(ArrayList<String> intentMaps,SCESession session) throws ProgramFault;


    /**
	 * This method is used to load the details of Language, customerId and ANI for Speech Engine
	 */
	public int insertIntoSpeechUsage(ArrayList<SpeechUsageDetails> usageDetails,SCESession session) throws ProgramFault;
    
	/**
	 * This method is used to load the details of Caller Identification
	 */
	public int insertIntoCallerIdentification(CallerIdentification callerIdentificationDetails, SCESession session) throws ProgramFault;
	
	/**
	 * This method is used to load the details of Event Summary table
	 */
	public int insertIntoEventSummary(EventSummary eventSummaryDetails, SCESession session) throws ProgramFault;
}
