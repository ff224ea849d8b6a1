/*
 * Records IVR reporting data for a call by passing beans and lists to ReportingServiceDao and
 * returning the DAO's int result. Each method follows the same steps: read a ucid for log
 * prefixes, log the inputs, get a new DAO from DaoFactory, delegate, log and rethrow any
 * ProgramFault, and log the result in a finally block. Most methods read the ucid from the
 * session, but the two transaction-history methods take it from the TransactionHistory bean, so
 * the variant without a session needs none. Only updateCustomerInfo builds its SQL here and gives
 * the DAO the finished text. The static logger is the only shared state, so this class imposes no
 * call order.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CallerIdentification;
import com.jaltatia.aps.selfservice.beans.EventSummary;
import com.jaltatia.aps.selfservice.beans.FaxStatusBean;
import com.jaltatia.aps.selfservice.beans.SpeechUsageDetails;
import com.jaltatia.aps.selfservice.beans.TransactionHistory;
import com.jaltatia.aps.selfservice.businesservice.ReportingServiceOne;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.ReportingServiceDao;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class ReportingServiceOneImpl implements ReportingServiceOne {

	private static Logger logger = Logger.getLogger("DBHost");

	// doubles single quotes so a value cannot close the SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	@Override
	public int insertIntoIVRUsageDb(ArrayList<String> ivrUsageInfo,SCESession sceSession) throws ProgramFault {
		
		// sceSession is dereferenced first, so a null session fails here with a
		// NullPointerException before any logging or database work.
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insertIntoIVRUsageDb");
		// The value stays -1 only when the DAO throws. The finally block then logs -1 while the
		// exception travels on to the caller, so -1 is never returned.
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			// The list goes to the DAO as received, with no null or empty check in this method.
			result = serviceOneDao.insertIvrUsageInfo(ivrUsageInfo,sceSession);
		}catch(ProgramFault exception){
			// The fault is logged at error level and rethrown as the same object, so callers see
			// the DAO's own exception.
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			// Runs on success and on failure alike, so every attempt leaves a result line in the
			// log.
			logger.info("[" + ucid + "] Result of insert into IvrUsageInfo: " + result);
		}
		return result;
	}

	@Override
	public int insertIntoIVRCallHistDB(CallHistory callHistory,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insertIntoIVRCallHistDB");
		// Fields are joined by plain concatenation, so a null getter value shows up in the log as
		// the text null.
		logger.info("[" + ucid + "] ICH_START_DATE: " + callHistory.getStartDate() + "\n" +
					"ICH_END_DATE: " + callHistory.getEndDate() + "\n" +
					"ICH_START_TIME: " + callHistory.getStartTime() + "\n" +
					"IU_LANGUAGE: " + callHistory.getLanguage() + "\n" +
					"ICH_END_TIME: " + callHistory.getEndTime() + "\n" +
					"ICH_CALL_DUR: " + callHistory.getCallDuration() + "\n" +
					"ICH_CLID: " + callHistory.getCallerID() + "\n" +
					"ICH_DNIS: " + callHistory.getDnis() + "LastMenu1: " + callHistory.getLastMenu1() + "LastMenu2: " + callHistory.getLastMenu2() + "LastMenu3: " + callHistory.getLastMenu3() + "LastMenu4: " + callHistory.getLastMenu4() + "Category: " +
					callHistory.getCategory() + "\n" +
					"SubCategory: " + callHistory.getSubCategory());
		int result = -1;
		
		ReportingServiceDao serviceOneDao =  null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIvrCallHistInfo(callHistory,sceSession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into CallHistory: " + result);
		}
		return result;
	}

	@Override
	public int insertIntoCallActive(CallHistory callHistory,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insertIntoCallActive");
		// Logs the segment, menu trail and category fields of the bean, which is then passed whole
		// to the DAO.
		logger.info("[" + ucid + "] Customer Segment: " + callHistory.getCustomerSegment()
				+ "\n" + "LastMenu1: " + callHistory.getLastMenu1() + "LastMenu2: " + callHistory.getLastMenu2() 
				+ "LastMenu3: " + callHistory.getLastMenu3() +  "LastMenu4: " + callHistory.getLastMenu4() 
				+ "Category: " + callHistory.getCategory() + "\n" + "SubCategory: " 
				+ callHistory.getSubCategory() + "\n" + "ICH_DNIS: " + callHistory.getDnis()
				);
		
		int result = -1;
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoCallActive(callHistory,sceSession);
		}catch(ProgramFault exception){
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into CallActive: " + result);
		}
		return result;
	}

	@Override
	public int updateCustomerInfo(CallHistory callHistory,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method updateCustomerInfo");
		logger.info("[" + ucid + "] Customer Segment: " + callHistory.getCustomerSegment()
				+ "\n" + "LastMenu1: " + callHistory.getLastMenu1() + "LastMenu2: " + callHistory.getLastMenu2() 
				+ "LastMenu3: " + callHistory.getLastMenu3() +  "LastMenu4: " + callHistory.getLastMenu4() 
				+ "Category: " + callHistory.getCategory() + "\n" + "SubCategory: " 
				+ callHistory.getSubCategory() + "\n" + "ICH_DNIS: " + callHistory.getDnis()
				);
		// The row is matched by the bean's call reference id, not by the session ucid used in the
		// log prefix. escapeSql returns null for a null field, and concatenation turns that into
		// the four letters null, so the column is set to the text 'null' rather than SQL NULL.
		// With LastMenu1 Main and call reference id 42, the statement starts update
		// [dbo].[CustomerInfo] set LastMenu = 'Main' and ends where ucid = '42'.
		String query = "update [dbo].[CustomerInfo] set LastMenu = '" + escapeSql(callHistory.getLastMenu1()) +
				"',LastMenu_2 = '" + escapeSql(callHistory.getLastMenu2()) + "',LastMenu_3 = '" 
				+ escapeSql(callHistory.getLastMenu3()) + "',LastMenu_4 = '" + escapeSql(callHistory.getLastMenu4()) 
				+ "',Category = '" + escapeSql(callHistory.getCategory()) + "',Sub_Category = '" 
				+ escapeSql(callHistory.getSubCategory()) + "' where ucid = '" + escapeSql(callHistory.getCallRefID())
				+ "'" ;
		
		int result = -1;
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			// The DAO receives only the finished statement, so a column added to the update must
			// be added to the text above.
			result =serviceOneDao.updateCustomerInfo(query,sceSession);
		}catch(ProgramFault exception){
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of updateCustomerInfo: " + result);
		}
		return result;
	}

	

	@Override
	public int insertIntoIVRFaxReportDao(
			HashMap<String, HashMap<String, FaxStatusBean>> faxProcessedReport,
			String callRefId, SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid")
				.getStringValue();
		
		// callRefId is only logged and forwarded here, and the nested map is passed to the DAO as
		// it is.
		logger.info("[" + ucid + "] Enetering method insertIntoIVRFaxReportDao with callrefid" + callRefId);
		
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try{
			
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoIVRFaxReport(faxProcessedReport, callRefId,sceSession);
			
		}catch(ProgramFault exception){
			
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			
			throw exception;
		}finally{
			logger.info("[" + ucid + "] Result of insert into   IVR_FAX_REPORT"
					+ result);
		}
		return result;
	}

	@Override
	public int insertIntoIVRTransactionHisroty(
			TransactionHistory transactionHistory,SCESession mySession) throws ProgramFault {
		
		// Unlike the session-based methods, the log prefix comes from the bean, so if getUcid
		// returns null the prefix reads [null].
		String ucid = transactionHistory.getUcid();
		
		logger.info("[" + ucid +"] Enetering method insertIntoIVRTransactionHisroty"
							+ " with transactionName: "+transactionHistory.getTransactionName()
							+ " requestMessage: "+transactionHistory.getRequestMessage()
							+ " responseMessage: "+transactionHistory.getResponseMessage()
							);
		
		int result = -1;
		
		ReportingServiceDao serviceOneDao =  null;
		
		try{
			
			serviceOneDao = DaoFactory.getReportingServiceDao();
			
			// The session is never read in this method; it is only passed on to the DAO.
			result = serviceOneDao.insertIntoIVRTransactionHisroty(transactionHistory,mySession);
		}
		catch(ProgramFault exception){
			
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			
			throw exception;
		}finally
		{
			logger.info("[" + ucid + "] Result of insert into   IVR_TRL: "
					+ result);
		}
		return result;
	}

	@Override
	public int insertIntoIVRTransactionHisrotyWithoutSession(
			TransactionHistory transactionHistory, String dnis) throws ProgramFault {
		
		// Same flow as the session-based variant, but the DAO gets the dnis string instead of a
		// session, so callers need no SCESession.
		String ucid = transactionHistory.getUcid();
		
		logger.info("[" + ucid +"] Enetering method insertIntoIVRTransactionHisroty"
				+ " with transactionName: "+transactionHistory.getTransactionName()
				+ " requestMessage: "+transactionHistory.getRequestMessage()
				+ " responseMessage: "+transactionHistory.getResponseMessage()
				);

int result = -1;

ReportingServiceDao serviceOneDao =  null;

try{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoIVRTransactionHisrotyWithoutSession(transactionHistory,dnis);
		
		
		}catch(ProgramFault exception){
			
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			
			throw exception;
		}finally
		{
			logger.info("[" + ucid + "] Result of insert into   IVR_TRL: "
					+ result);
		}
		return result;
	}

	@Override
	public int insertIntoInteractionHistory(CallHistory callHistory,SCESession sceSession) throws ProgramFault {

		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insetIntoInteractionHistory");
		// Only the CIF is logged; the rest of the bean goes to the DAO without being logged here.
		logger.info("[" + ucid + "] CIF: " + callHistory.getCif());
		
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoInteractionHistory(callHistory,sceSession);
			
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into InteractionHistory: " + result);
		}
		return result;
	}

	@Override
	public int insertIntoIntentMap(ArrayList<String> intentMaps,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insertIntoIntentMap");
		
		// The guard lets a null or empty list skip the per-intent logging, but the list, even if
		// null, is still passed to the DAO below.
		if(intentMaps != null && intentMaps.size() > 0)
		{
		for(String intent : intentMaps)
		{
			logger.info("[" + ucid + "] INTENT: " + intent);
		}
		}
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoIntentMap(intentMaps,sceSession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "+ exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into IntentMap: " + result);
		}
		return result;
	}

	@Override
	public int insertIntoSpeechUsage(ArrayList<SpeechUsageDetails> usageDetails,SCESession sceSession) throws ProgramFault {

		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insertIntoSpeechUsage");
		
		// Same guard as for intents: each entry's menu id and result is logged, and a null list
		// still reaches the DAO.
		if(usageDetails != null && usageDetails.size() > 0)
		{
		for(SpeechUsageDetails speechUsageDetails : usageDetails)
		{
			logger.info("[" + ucid + "] Speech Menu ID: " + speechUsageDetails.getMenuID()
					+ "Result: " + speechUsageDetails.getResult());
		}
		}
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoSpeechUsage(usageDetails,sceSession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into Speech Usage: " + result);
		}
		return result;
	}

	@Override
	public int insertIntoCallerIdentification(
			CallerIdentification callerIdentification,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("[" + ucid + "] Enetering method insertIntoCallerIdentification..");
		// The identification flags and the start date and time are logged before the insert, so
		// they are recorded even if the DAO throws.
		logger.info("[" + ucid + "] IsCallerRegistered: " 
				+ callerIdentification.getIsCallerRegistered()
				+ "\n" + "isIdentified: " + callerIdentification.getIsIdentified() 
				+ "sMembershipIdEntered: " + callerIdentification.getIsMembershipIdEntered() 
				+ "sPinVerified: " + callerIdentification.getIsPinVerified() 
				+ "IsVerificationPinEntered: " + callerIdentification.getIsVerificationPinEntered() 
				+ "SessionId: " + callerIdentification.getSessionId()
				+ "\n" + "StartDate: " + callerIdentification.getStartDate() 
				+ "\n" + "StartTime: " + callerIdentification.getStartTime());
		
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoCallerIdentification(callerIdentification,sceSession);
		}
		catch(ProgramFault exception)
		{
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into CallerIdentification:  " + result);
		}
		return result;
	}

	@Override
	public int insertIntoEventSummary(EventSummary eventSummary,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		
		// The bean is logged through its toString, so what appears depends on EventSummary's own
		// implementation.
		logger.info("[" + ucid + "] Enetering method insertIntoEventSummary.. " + eventSummary);
		
		int result = -1;
		
		ReportingServiceDao serviceOneDao = null;
		try
		{
			serviceOneDao = DaoFactory.getReportingServiceDao();
			result = serviceOneDao.insertIntoEventSummary(eventSummary,sceSession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "+exception);
			throw exception;
		}
		finally
		{
			logger.info("[" + ucid + "] Result of insert into EventSummary: " + result);
		}
		return result;
	}
}
