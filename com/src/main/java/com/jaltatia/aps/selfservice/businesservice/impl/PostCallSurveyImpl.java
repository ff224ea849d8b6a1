/*
 * Reads the post-call survey questions for a dialed number and language, and passes a filled
 * survey report to the storage layer. getSurveyDetails builds a complete SELECT text itself and
 * gives it to the DAO, while insertIntoDB passes the report bean through unchanged. Both methods
 * read the call's ucid from the session only to tag log lines, get a new DAO from DaoFactory on
 * each call, and log then rethrow DAO exceptions without wrapping them. The static logger is the
 * only shared state.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.IVRPostCallSurvey;
import com.jaltatia.aps.selfservice.beans.IVRPostCallSurveyReport;
import com.jaltatia.aps.selfservice.businesservice.PostCallSurvey;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.IVRPostCallSurveyDao;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class PostCallSurveyImpl implements PostCallSurvey {

	private static Logger logger = Logger.getLogger("DBHost");

	// doubles single quotes so a value cannot close the SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public ArrayList<IVRPostCallSurvey> getSurveyDetails(String language,
			String dnis, SCESession sceSession) throws ProgramFault, NoRecordsFoundException {
		
		
		// sceSession must not be null, since it is dereferenced here before anything else.
		String ucid = sceSession.getVariableField("session", "ucid")
				.getStringValue();
		
		logger.info("[" + ucid
				+ "] Enetering method getSurveyDetails with language"
				+ language);

		String query = "";

		// building the where clause

		String columnName = "DNIS";
		// The two caller-supplied values go through escapeSql before they are placed between
		// quotes, so a dnis of a'b becomes 'a''b'. The fixed values below are constants and are
		// not escaped.
		String whereClauseColumnValue = escapeSql(dnis);
		String whereClause = columnName + " " + "=" + "'"
				+ whereClauseColumnValue + "'";

		String secondColumnName = "Language";
		String secondColumnValue = escapeSql(language);

		String firstValue = "1";
		String lastValue = "5";

		String thirdColumnName = "Status";
		String firstStatus = "Enable";
		String secondStatus = "y";

		// For dnis 1234 and language EN the clause reads DNIS ='1234' AND Language='EN' AND
		// Question_Number BETWEEN '1' AND '5' AND (Status='Enable' OR Status='y')ORDER BY
		// Question_Number ASC. The ORDER BY sits at the end of the clause, so any new condition
		// must be inserted before it.
		whereClause += " " + "AND" + " " + secondColumnName + "=" + "'"
				+ secondColumnValue + "'" + " " + "AND" + " "
				+ "Question_Number BETWEEN" + " " + "'" + firstValue + "'"
				+ " " + "AND" + " " + "'" + lastValue + "'" + " " + "AND"
				+ " " + "(" + thirdColumnName + "=" + "'" + firstStatus + "'"
				+ " " + "OR" + " " + thirdColumnName + "=" + "'" + secondStatus
				+ "'" + ")" + "ORDER BY Question_Number ASC";

		query = "SELECT Status,Question_Number,Question_Wave_File_Number,"
				+ "Menu_Wave_Files,Options,Options_Text,"
				+ "Question_Text FROM dbo.IVR_SURVEY_OF_CSO  WHERE "
				+ whereClause;

		// getData's return value replaces this empty list, so a null from the DAO reaches the
		// caller as null rather than as an empty list.
		ArrayList<IVRPostCallSurvey> arrayIVRPostCallSurvey = new ArrayList<IVRPostCallSurvey>();
		IVRPostCallSurveyDao objPostCallSurveyDAO = null;
		try 
		{
			objPostCallSurveyDAO = DaoFactory.getPostCallSurveyDao();
			arrayIVRPostCallSurvey = objPostCallSurveyDAO.getData(query,sceSession);// brought
																				// in
																				// data
																				// from
																				// DB
			
		}catch (NoRecordsFoundException e) {
			logger.info("[" + ucid + "] NoRecordsFoundException: "
					+ e.getMessage());
			// The same exception object is rethrown, so callers can still tell "no rows" apart
			// from a ProgramFault.
			throw e;
		} catch (ProgramFault e) {
			logger.info("[" + ucid + "] ProgramFault: " + e.getMessage());
			throw e;
		}
		if (arrayIVRPostCallSurvey != null)
			logger.info("[" + ucid + "] Number of survey returned:  "
					+ arrayIVRPostCallSurvey.size());
		else
			logger.info("[" + ucid + "] No Survey data ");

		return arrayIVRPostCallSurvey;
	}

	@Override
	public int insertIntoDB(IVRPostCallSurveyReport objIVRPostCallSurveyReport,
			SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session", "ucid")
				.getStringValue();
		logger.info("[" + ucid
				+ "] Enetering method insertIntoDB with IVRPostCallSurveyReport"
				+ objIVRPostCallSurveyReport.getAgentID());

		// -1 is never returned, because addData either supplies the value or throws, and a throw
		// leaves the method.
		int result = -1;

		// Every report field is logged before the write, so the values are on record even if the
		// insert then fails.
		logger.info("[" + ucid
				+ "] [IVRPostCallSurveyreportDAO] - Info - getStartDate: "
				+ objIVRPostCallSurveyReport.getStartDate() + "- getEndDate: "
				+ objIVRPostCallSurveyReport.getEndDate()
				+ "- getStartTime: "
				+ objIVRPostCallSurveyReport.getStartTime() + "- getEndTime: "
				+ objIVRPostCallSurveyReport.getEndTime()
				+ "- getCallDuration: "
				+ objIVRPostCallSurveyReport.getCallDuration()
				+ "- getLanguage: " + objIVRPostCallSurveyReport.getLanguage()
				+ "- getQn1Text: " + objIVRPostCallSurveyReport.getQn1Text()
				+ "- getQn2Text: " + objIVRPostCallSurveyReport.getQn2Text()
				+ "- getQn3Text: " + objIVRPostCallSurveyReport.getQn3Text()
				+ "- getQn4Text: " + objIVRPostCallSurveyReport.getQn4Text()
				+ "- getQn5Text: " + objIVRPostCallSurveyReport.getQn5Text()
				+ "- getQn1Result: "
				+ objIVRPostCallSurveyReport.getQn1Result()
				+ "- getQn2Result: "
				+ objIVRPostCallSurveyReport.getQn2Result()
				+ "- getQn3Result: "
				+ objIVRPostCallSurveyReport.getQn3Result()
				+ "- getQn4Result: "
				+ objIVRPostCallSurveyReport.getQn4Result()
				+ "- getQn5Result: "
				+ objIVRPostCallSurveyReport.getQn5Result()
				+ "- getAgentID: " + objIVRPostCallSurveyReport.getAgentID()
				+ "- getCallerId: " + objIVRPostCallSurveyReport.getCallerId());

		try {
			IVRPostCallSurveyDao objIVRPostCallSurveyReportDAO = DaoFactory.getPostCallSurveyDao();
			result = objIVRPostCallSurveyReportDAO
					.addData(objIVRPostCallSurveyReport,sceSession);
		} catch (ProgramFault e) {
			logger.info("[" + ucid + "] ProgramFault: " + e.getMessage());
			throw e;
		}

		logger.info("[" + ucid + "] Post Call Survey Details insertion status:  "
				+ result);
		return result;

	}
}
