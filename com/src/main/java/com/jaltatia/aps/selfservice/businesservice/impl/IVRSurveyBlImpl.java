/*
 * Reads the survey questions for a caller's language and saves a finished survey report, in both
 * cases through the DAO returned by DaoFactory.getIvrSurveyDao. Each method first reads the ucid
 * variable from the SCE session and puts it at the start of every log line, so that variable must
 * exist before any database work runs. Exceptions from the DAO are logged and rethrown unchanged,
 * and callers handle NoRecordsFoundException and ProgramFault themselves.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.IVRSurvey;
import com.jaltatia.aps.selfservice.beans.IVRSurveyReport;
import com.jaltatia.aps.selfservice.businesservice.IVRCallSurvey;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.IVRSurveyDao;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class IVRSurveyBlImpl implements IVRCallSurvey {

	/**
	 * The logger is named "DBHost", not after this class, and InteractionFlowServiceImpl uses the
	 * same name, so the same logging configuration applies to both services.
	 */
	private static Logger logger = Logger.getLogger("DBHost");

	/**
	 * This method returns the survey details
	 * 
	 * @param language
	 * @param sceSession
	 * @return survey questions for the language
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	@Override
	public ArrayList<IVRSurvey> getSurveyDetails(String language,
			SCESession sceSession) throws ProgramFault,
			NoRecordsFoundException {

		String ucid = sceSession.getVariableField("session", "ucid")
				.getStringValue();
		logger.info("[" + ucid + "] Enetering method getSurveyDetails with language"
				+ language);

		// The query reads only question numbers 1 through 5, both included. To ask more questions,
		// change end here.
		int start = 1;
		int end = 5;
		// The clause keeps rows for the language whose status is "Enable" or "y", sorted by
		// question number so the list matches the order in which questions are asked. For language
		// EN it begins "Language='EN' AND Question_Number BETWEEN '1' AND '5' AND (Status='Enable'
		// OR Status='y')". A null language is written as the text null inside the quotes, because
		// StringBuffer appends null that way.
		StringBuffer where = new StringBuffer();
		where.append("Language='").append(escapeSql(language)).append("'").append(" ");
		where.append("AND").append(" ");
		where.append("Question_Number").append(" BETWEEN '")
				.append(start).append("' AND '").append(end)
				.append("' AND ").append("(Status").append("='")
				.append("Enable").append("' OR ");
		where.append("Status").append("='").append("y")
				.append("')").append("ORDER BY Question_Number ASC");

		ArrayList<IVRSurvey> arrayIVRSurvey = new ArrayList<IVRSurvey>();
		StringBuffer sqlQuery = new StringBuffer();
		sqlQuery.append("SELECT Status,Question_Number,Question_Wave_File_Number,Menu_Wave_Files,Options,Options_Text,Question_Text FROM dbo.IVR_SURVEY_OF_IVR WHERE ")
				.append(where);

		// A NoRecordsFoundException is logged at info and a ProgramFault at error, and both are
		// rethrown, so the code below runs only when getData returns.
		try {
			IVRSurveyDao objIVRSurveyDAO = DaoFactory.getIvrSurveyDao();
			arrayIVRSurvey = objIVRSurveyDAO
					.getData(sqlQuery.toString(), sceSession);
		} catch (NoRecordsFoundException e) {
			logger.info("[" + ucid + "] NoRecordsFoundException: "
 + e.getMessage());
			throw e;
		} catch (ProgramFault e) {
			logger.error("[" + ucid + "] ProgramFault: "
					+ e.getMessage());
			throw e;
		}
		// The null branch only logs. A null list from the DAO is returned unchanged, so callers
		// must check for null as well as for an empty list.
		if (arrayIVRSurvey != null) {
			logger.info("[" + ucid + "] Number of survey returned:  "+ arrayIVRSurvey.size());

		} else {
			logger.info("[" + ucid + "] No Survey data " );
		}
		return arrayIVRSurvey;
	}

	/**
	 * This functionality inserts survey report details in to the database
	 * 
	 * @param objIVRSurveyReport
	 *            survey report to insert
	 * @return insertion status
	 * @throws ProgramFault
	 */
	@Override
	public int insertIntoDB(IVRSurveyReport objIVRSurveyReport,
			SCESession sceSession) throws ProgramFault {

		String ucid = sceSession.getVariableField("session", "ucid")
				.getStringValue();
		logger.info("[" + ucid + "] Enetering method insertIntoDB with IVRSurveyReport");

		// The method returns -1 only if addData returns without setting result. A ProgramFault
		// leaves through the throw instead.
		int result = -1;
		// Every report field is logged before the insert, so the values are recorded even if the
		// insert fails. The report must not be null, or this line throws.
		logger.info(
				"[" + ucid + "] [IVRSurvey] - Info - getStartDate(): "
				+ objIVRSurveyReport.getStartDate() + "- getEndDate(): "
				+ objIVRSurveyReport.getEndDate() + "- getStartTime(): "
				+ objIVRSurveyReport.getStartTime() + "-getEndTime(): "
				+ objIVRSurveyReport.getEndTime() + "-getCallDuration(): "
				+ objIVRSurveyReport.getCallDuration() + "- getCallerID: "
				+ objIVRSurveyReport.getCallerID() + "- getQn1Text: "
				+ objIVRSurveyReport.getQn1Text() + "- getQn2Text: "
				+ objIVRSurveyReport.getQn2Text() + "- getQn3Text: "
				+ objIVRSurveyReport.getQn3Text() + "- getQn4Text: "
				+ objIVRSurveyReport.getQn4Text() + "- getQn5Text: "
				+ objIVRSurveyReport.getQn5Text() + "- getQn1Result: "
				+ objIVRSurveyReport.getQn1Result() + "- getQn2Result: "
				+ objIVRSurveyReport.getQn2Result() + "- getQn3Result: "
				+ objIVRSurveyReport.getQn3Result() + "- getQn4Result: "
				+ objIVRSurveyReport.getQn4Result() + "- getQn5Result: "
				+ objIVRSurveyReport.getQn5Result() + "- getLanguage: "
				+ objIVRSurveyReport.getLanguage());
		try {
			IVRSurveyDao objIVRSurveyReportDAO = DaoFactory.getIvrSurveyDao();
			result = objIVRSurveyReportDAO.addData(objIVRSurveyReport,
					sceSession);

		} catch (ProgramFault e) {
			logger.error("[" + ucid + "] ProgramFault: "
					+ e.getMessage());
			throw e;
		}

		logger.info("[" + ucid + "] IVR Survey Details insertion status:  "+ result);
		return result;
	}

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeSql(String value) {
		// Null stays null. Otherwise each single quote is doubled, so it's becomes it''s and the
		// quote no longer ends the literal.
		return value == null ? null : value.replace("'", "''");
	}
}
