/*
 * Reads fax menu data for the caller's language and entity, and sums faxes already sent today to a
 * number, by building SQL strings and handing them to DAOs from DaoFactory. getGroupDetails and
 * getFaxFormDetails read the entity from the session, upper-case it, and select only Enable rows,
 * ordered by GROUP_NUMBER or OPTION_ORDER. The form query narrows further to the GROUP_NAME passed
 * as selectedItem. getFormRequestedCount reuses the callback DAO's count method with a SUM query.
 * Each method logs and rethrows ProgramFault and logs its result in a finally block.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.FaxFormDetail;
import com.jaltatia.aps.selfservice.businesservice.FaxService;
import com.jaltatia.aps.selfservice.dao.CallBackServiceDao;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.FaxServiceDao;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

public class FaxServiceImpl implements FaxService {
	
	private static Logger logger = Logger.getLogger("DBHost");

	public ArrayList<FaxFormDetail> getGroupDetails(String selectedlanguage,
			SCESession sceSession) throws NoRecordsFoundException,
			ProgramFault

	{

		String UCID = sceSession.getVariableField("session", "ucid")
				.getStringValue();

		logger.info("[" + UCID + "] Entering getGroupDetails");

		ArrayList<FaxFormDetail> groupList = null;

		/* Get the entity from the session scope to get the different details */
		String entity = (String) sceSession.getProperty("entity");

		// Upper-cased so the ENTITY comparison uses one case whatever case the session holds; a
		// null entity is left null.
		if (entity != null) {
			entity = entity.toUpperCase();
		}

		/* Generating query to get the fax group information */
		String query = "SELECT GROUP_NAME,WAV_FILE FROM dbo.IVR_FAX_GROUP "
				+ " WHERE LANGUAGE = '" + escapeSqlLiteral(selectedlanguage)
				+ "' AND STATUS = 'Enable' AND ENTITY = '" + escapeSqlLiteral(entity)
				+ "' ORDER BY GROUP_NUMBER ASC";
		
			
		FaxServiceDao faxServiceDao = null;

		try {
			 faxServiceDao = DaoFactory.getFaxServiceDao();
			
				groupList = faxServiceDao.getGroupDetails(query, sceSession);
		}
		catch (ProgramFault exception) {
			logger.error("[" + UCID + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {

			// Null and empty lists both log the not-found line; the list itself is returned
			// unchanged either way.
			if (groupList != null && groupList.size() > 0) {
				logger.info("[" + UCID + "] fax group details  "
						+ groupList);
			} else {
				logger.info("[" + UCID + "] No fax group details found  ");
			}

		}
		
		
	
		return groupList;
		
}

public ArrayList<FaxFormDetail> getFaxFormDetails(String selectedItem, String selectedlanguage,
		SCESession sceSession) throws NoRecordsFoundException,
		ProgramFault {

	String UCID = sceSession.getVariableField("session", "ucid")
			.getStringValue();

	logger.info("[" + UCID + "] Entering getFaxFormDetails");

	ArrayList<FaxFormDetail> formList = null;

	/* Get the entity from the session scope to get the different details */
	String entity = (String) sceSession.getProperty("entity");


	// Same upper-casing as in getGroupDetails, so both queries filter on the same ENTITY value.
	if (entity != null) {
		entity = entity.toUpperCase();
	}

	
	/* Generating query to get the fax form information */
	String query = "SELECT FUNCTIONALITY,FORM_NAME,WAV_FILE,OVERSEAS_ENABLED FROM dbo.IVR_FAXFORM_NAME "
			+ " WHERE LANGUAGE = '" + escapeSqlLiteral(selectedlanguage)
			+ "'AND GROUP_NAME = '" + escapeSqlLiteral(selectedItem)
			+ "' AND STATUS = 'Enable' AND ENTITY = '" + escapeSqlLiteral(entity)
			+ "' ORDER BY OPTION_ORDER ASC";
	
	FaxServiceDao faxServiceDao = null;
	
	try {
		
		faxServiceDao = DaoFactory.getFaxServiceDao();
		formList = faxServiceDao.getFaxFormDetails(query, sceSession);
	
	
	} catch (ProgramFault exception) {
		logger.error("[" + UCID + "] Program Fault Exception =  "
				+ exception);
		throw exception;
	} finally {

		// An empty list logs nothing at all: the loop has no items, and the else branch covers
		// only null.
		if (formList != null) {
			for(FaxFormDetail faxformDetails : formList)
			logger.info("[" + UCID + "] fax form name  "
					+ faxformDetails.getFormName());
		} else {
			logger.info("[" + UCID + "] No fax form details  ");
		}

	}

	return formList;


}



public int getFormRequestedCount(String faxNumber,
		SCESession sceSession) throws NoRecordsFoundException,
		ProgramFault {
	String UCID = sceSession.getVariableField("session", "ucid")
			.getStringValue();

	logger.info("[" + UCID + "] Entering getFormRequestedCount");

	int faxRequestCount = 0;
	
	
	Date date = new Date();
	// yyyyMMdd gives eight digits, year then month then day; rows are summed only when IFN_DATE
	// holds exactly this text.
	SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyyMMdd"); 
	
	String todayDate = dateFormat.format(date);
	
	/* Generating query to get today's successful fax count for the number */
	String query = "SELECT SUM(IFR_SUCCESS) FROM dbo.IVR_FAX_REPORT "
			+ " WHERE IFN_FAX_NUMBER = '" + escapeSqlLiteral(faxNumber)
			+ "'AND IFN_DATE = '" + escapeSqlLiteral(todayDate)
			+ "'";

	CallBackServiceDao callBackServiceDao = null;

	try {
		callBackServiceDao = DaoFactory
				.getCallBackServiceDao();
		
		// The callback DAO's count method is handed this SUM query instead of a count, so its int
		// result is the number of successful faxes recorded for the number today.
		faxRequestCount = callBackServiceDao.checkWhetherRequestFound(
				query, sceSession);
	} catch (ProgramFault exception) {
		logger.error("["+UCID+"] Program Fault Exception =  " + exception);
		throw exception;
	} finally {
		// This finally line logs the query text on both the success and failure paths.
		logger.info("["+UCID+"]Callback request already found--Count:  " + query);
	}

	return faxRequestCount;
}

/**
 * Doubles single quotes so the value stays inside its SQL string literal.
 */
private static String escapeSqlLiteral(String value) {
	// Each single quote becomes two, so ab'c becomes ab''c; null is returned as null.
	return value == null ? null : value.replace("'", "''");
}


}
