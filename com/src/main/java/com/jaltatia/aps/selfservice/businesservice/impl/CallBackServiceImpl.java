/*
 * Builds SQL text for callback lookups, or passes a CallHistory bean for inserts, to a
 * CallBackServiceDao fetched from DaoFactory on each call. Every public method first reads the
 * call's UCID from the SCESession and prefixes each log line with it, so one call's entries can be
 * grouped. Each method logs a ProgramFault at error level and rethrows it unchanged. A finally
 * block logs the outcome whether the DAO call succeeded or failed. String values placed inside
 * query literals first pass through escapeSqlLiteral.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.businesservice.CallBackService;
import com.jaltatia.aps.selfservice.dao.CallBackServiceDao;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.sce.runtimecommon.SCESession;

import org.apache.log4j.Logger;

/**
 * This class is used to read from and insert into the callback tables
 * such as IVR_CALLBACK using data access objects
 */
public class CallBackServiceImpl implements CallBackService {

	/**
	 * One logger shared by all instances; the other service classes shown here also use the DBHost
	 * category, so their output lands in the same log.
	 */
	private static Logger logger = Logger.getLogger("DBHost");

	
	/**
	 * Method is used to check whether callback request found already in IVR_CALLBACK
	 */
	public int checkWhetherRequestFound(String language, String ani,
			SCESession sceSession)
			throws ProgramFault {
		// Read before anything else because every later log line, including those in the catch and
		// finally blocks, is prefixed with it.
		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("["+UCID+"] Enetering method checkWhetherRequestFound");
		
		// Only returned once the DAO has answered; if the DAO throws, the fault propagates and
		// this 0 is never seen by the caller.
		int count = 0;
		
		/* Getting current date*/
		String date = DateDetail.getDate();
		
		/*Generating query to get count */
		String query = "SELECT count(*) FROM dbo.IVR_CALLBACK "
				+ " WHERE PhoneNumber = '" + escapeSqlLiteral(ani) + "' AND REQUEST_DATE ='"+escapeSqlLiteral(date)+"' AND STATUS = 'Open'";
		
		CallBackServiceDao callBackServiceDao = null;

		try {
			callBackServiceDao = DaoFactory
					.getCallBackServiceDao();
			
			// Only rows that match this caller number, the date DateDetail.getDate returns and
			// STATUS Open are counted, so a closed request or one from another date gives 0.
			count = callBackServiceDao.checkWhetherRequestFound(
					query, sceSession);
		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			// Rethrown unchanged after logging, so the caller still receives the same
			// ProgramFault.
			throw exception;
		} finally {
			// Runs on both paths, so the query text is logged even when the DAO fails.
			logger.info("["+UCID+"]Callback request already found--Count:  " + query);
		}

		return count;
	}
	
	/**
	 * Method is used for insert entry into IVR_CALLBACK
	 */
	public int insertIntoIVRCallBackDB(CallHistory callback,
			SCESession sceSession)
			throws ProgramFault {
		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();

		logger.info("["+UCID+"] Enetering method insertIntoIVRCallBackDB");
		logger.info("["+UCID+"] LANGUAGE: " + callback.getLanguage() + "\n"
				+ "CLID: " + callback.getCallerID() + "\n"
				+ "UCID: " + callback.getCallRefID() + "\n"
				+ "ACCOUNT NUMBER: " + callback.getAccountNumber());

		// -1 is what the finally block logs when the DAO throws before assigning a result.
		int result = -1;

		CallBackServiceDao callBackServiceDao = null;

		try {
			callBackServiceDao = DaoFactory
					.getCallBackServiceDao();

			// The whole bean goes to the DAO, which builds the insert itself; no SQL is formed in
			// this method.
			result = callBackServiceDao.insertIntoIVRCallBackDB(callback,
					sceSession);

		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("["+UCID+"] Result of insert into IVR_CALLBACK  " + result);
		}

		return result;
	}
	

	/**
	 * Method is used to get all the customer information from the CM data table such as
	 * last menu Id etc
	 */
	public CallHistory getCustomerInfo(
			SCESession sceSession) throws ProgramFault {
		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();
		logger.info("["+UCID+"] Enetering method getCustomerInfo");
		CallHistory callHistory = null;
		
		/*Generating query to get the customer information */
		String query = "select LastMenu,LastMenu_2,LastMenu_3,LastMenu_4,AccountNumber,TRANSFER_VDN,UUI "
				+ "FROM dbo.IVR_CALL_ACTIVE where UCID = '" + escapeSqlLiteral(UCID) + "'";

		CallBackServiceDao callBackServiceDao = null;

		try {
			callBackServiceDao = DaoFactory.getCallBackServiceDao();

			// The active-call row is looked up by this call's own UCID, so the result describes
			// the current call only.
			callHistory = callBackServiceDao.getCustomerInfo(query, sceSession);
		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			// The log line dereferences callHistory, which is still null if the DAO threw; without
			// this check a NullPointerException raised inside finally would replace the pending
			// ProgramFault.
			if (callHistory != null) {
				logger.info("["+UCID+"]Last Menu ID:  " + callHistory.getLastMenu1()
						+ " companyName: " + callHistory.getCompany()
						+ " LastMenuID2: " + callHistory.getLastMenu2()
						+ " Category: " + callHistory.getCategory()
						+ " SubCategory: " + callHistory.getSubCategory());
			
			}
		}

		return callHistory;
	}
	
	/**
	 * Method to insert into the VB_CALLBACK details using data access object layer.
	 */
	
	public int insertIntoVBCallBackDB(CallHistory callback,
			SCESession sceSession)
			throws ProgramFault {
		
		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("["+UCID+"] Enetering method insertIntoVBCallBackDB");
		logger.info("["+UCID+"] Registered Mobile Status: "
				+ callback.getRegisteredMobileStatus() + "\n" + "Mobile: "
				+ callback.getCallerID() + "\n" + "UCID: "
				+ callback.getCallRefID());
		
		// As in the IVR_CALLBACK insert, -1 is only logged when the DAO throws.
		int result = -1;
		CallBackServiceDao callBackServiceDao = null;
		
		try {
			callBackServiceDao = DaoFactory
					.getCallBackServiceDao();
			// Same bean type as the IVR_CALLBACK insert, but sent to a separate DAO method for the
			// VB_CALLBACK table.
			result = callBackServiceDao.insertIntoVBCallBackDB(callback,
					sceSession);
		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("["+UCID+"] Result of insert into VB_Callback  " + result);
		}

		return result;
	}
	
	
	/**
	 * Method to insert into the IVR_ORDER_TAKE details using data access object layer.
	 */
	public int insertIntoIVROrderTake(CallHistory callback,
			SCESession sceSession)
			throws ProgramFault {

		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("["+UCID+"] Enetering method insertIntoIVROrderTake");
		logger.info("["+UCID+"] LANGUAGE: " + callback.getLanguage() + "\n"
				+ "PHONENUMBER: " + callback.getCallerID() + "\n" + "UCID: "
				+UCID + "\n" + "CIN: "
				+ callback.getCin() + "DNIS" + callback.getDnis() + "REQUEST_DATE"
				+ DateDetail.getDate() + "REQUEST_TIME" + DateDetail.getTime() + "STATUS" + " Open" + "TYPE" + callback.getCategory());
		
		int result = -1;
		CallBackServiceDao callBackServiceDao = null;
		try {
			callBackServiceDao = DaoFactory
					.getCallBackServiceDao();
			
			// The DAO receives the bean and the session and builds the IVR_ORDER_TAKE row itself;
			// the values in the log above are written for tracing only.
			result = callBackServiceDao.insertIntoIVROrderTake(callback,
					sceSession);
		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("["+UCID+"] Result of insert into IVR_ORDER_TAKE  " + result);
		}

		return result;
	}

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		// Each single quote becomes two, so ab'c becomes ab''c and SQL reads it back as one quote;
		// null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

}
