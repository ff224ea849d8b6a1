/*
 * Reads survey question rows with a query string supplied by the caller, and writes one survey
 * report row into a fixed report table, both over JDBC. Each method takes a new connection from
 * the ConnectionManager instance for the given SCESession, runs one prepared statement and closes
 * its resources in a finally block. Log lines are tagged with the session's ucid, and SQL failures
 * are logged and rethrown through ProgramFault.wrap.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.IVRSurvey;
import com.jaltatia.aps.selfservice.beans.IVRSurveyReport;
import com.jaltatia.aps.selfservice.dao.IVRSurveyDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class IVRSurveyDaoImpl implements IVRSurveyDao {
	
	private ConnectionManager objConnectionManager = ConnectionManager.getInstance();
	
	/**
	 * The INSERT in addData names no columns, so its 22 placeholders must follow this table's
	 * column order exactly.
	 */
	private final String reportTableName = "dbo.IVR_SURVEY_OF_IVR_REPORT";
	/**
	 * Static and named DBHost rather than after this class, so log configuration must target that
	 * name; all instances share it.
	 */
	private static Logger objLogger = Logger.getLogger("DBHost");

	/**
	 * Runs the query exactly as given, with no bound parameters, and maps rows to IVRSurvey
	 * objects in result order. An empty result returns an empty list; NoRecordsFoundException is
	 * not raised for it.
	 */
	@Override
	public ArrayList<IVRSurvey> getData(String query,SCESession sceSession) throws ProgramFault,NoRecordsFoundException {
	
		// Read before the try, so a failure here escapes unwrapped before any connection opens;
		// the value only tags log lines.
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("[" + ucid + "] [IVRSurveyOfCsoDAO] - Info - SQL Query: " + query);	
		
		ResultSet objResultSet = null;	
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		IVRSurvey objIVRPostCallSurvey = null;
		ArrayList<IVRSurvey> objArrIVRPostCallSurvey = new ArrayList<IVRSurvey>();
		try
		{
			objConnection = objConnectionManager.getDataSource(sceSession);
			objPreparedStatement = objConnection.prepareStatement(query);
			objResultSet = objPreparedStatement.executeQuery();
			
			// Each label below must be in the query's select list; a missing one raises
			// SQLException, so the call fails with ProgramFault and no partial list is returned.
			while(objResultSet.next())
			{
				objIVRPostCallSurvey = new IVRSurvey();

				objIVRPostCallSurvey.setMenu_Wave_Files(objResultSet.getString("Menu_Wave_Files"));
				// The column label is Options_Text while the setter is setOption_Text, so a rename
				// on either side must keep them paired.
				objIVRPostCallSurvey.setOption_Text(objResultSet.getString("Options_Text"));
				objIVRPostCallSurvey.setOptions(objResultSet.getString("Options"));
				// getInt gives 0 for SQL NULL, so a row with no question number reads as 0.
				objIVRPostCallSurvey.setQuestion_Number(objResultSet.getInt("Question_Number"));
				objIVRPostCallSurvey.setQuestion_Wave_File_Number(objResultSet.getString("Question_Wave_File_Number"));
				objIVRPostCallSurvey.setStatus(objResultSet.getString("Status"));
				objIVRPostCallSurvey.setQuestion_Text(objResultSet.getString("Question_Text"));	
				
				objArrIVRPostCallSurvey.add(objIVRPostCallSurvey);
				objIVRPostCallSurvey = null;
			}
		}
		// Catching the SQL exception
		catch (SQLException e ) 
		{
			objLogger.error("[" + ucid + "] [IVRSurveyDAO] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ",e);
		}
		// catching the generic exception
		catch (Exception e)
		{
			objLogger.error("[" + ucid + "] [IVRSurveyDAO] - Error - Generic Exception has occured, exception message: " + e.getMessage());
			// NoRecordsFoundException is rethrown as is so callers can still catch it by type;
			// every other exception, runtime ones included, is wrapped.
			if (e instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException) e;
			else 
				throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
		}		
		finally
		{
			// Closes in reverse order of opening and skips whatever was never created because an
			// earlier step failed. A close failure also becomes ProgramFault, even after the rows
			// were read.
			try {
				if (objResultSet != null) {objResultSet.close();}
				if (objPreparedStatement != null) {objPreparedStatement.close();}
				if (objConnection != null) {objConnection.close();}
			}
			catch (Exception e)
			{
				objLogger.error("[" + ucid + "] [IVRSurveyDAO] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
				throw ProgramFault.wrap("[IVRSurveyDAO] - Error - Exception SQLException occured, exception trace: ",e);
			}
		}
		return objArrIVRPostCallSurvey;
	}	


	/**
	 * Binds all 22 report fields as strings and returns executeUpdate's count, 1 for the single
	 * VALUES row. Only SQLException is wrapped here; other exceptions, such as one from a null
	 * report object, leave the method unwrapped.
	 */
	@Override
	public int addData(IVRSurveyReport objIVRSurveyOfCsoReport,SCESession sceSession) throws ProgramFault {
		
		String ucid = sceSession.getVariableField("session", "ucid").getStringValue();
		int result = -1;
		objLogger.info("[" + ucid + "] [IVRCallSurvey]"+" - Entering addData");
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// Positions are fixed: 1 to 6 dates, times, duration and caller ID; 7 to 11 the five
		// question texts; 12 to 16 their five results; 17 to 22 language, company, CIF, segment,
		// phone code and contact name. A new table column needs a new placeholder here and a
		// matching setString below.
		String query = "INSERT INTO " + reportTableName + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		try
		{
			objConnection = objConnectionManager.getDataSource(sceSession);
			objPreparedStatement = objConnection.prepareStatement(query);
	
			// Dates and times are bound as text exactly as the report holds them; nothing here
			// parses or checks their format.
			objPreparedStatement.setString(1,objIVRSurveyOfCsoReport.getStartDate());	
			objPreparedStatement.setString(2,objIVRSurveyOfCsoReport.getEndDate());
			objPreparedStatement.setString(3,objIVRSurveyOfCsoReport.getStartTime());	
			objPreparedStatement.setString(4,objIVRSurveyOfCsoReport.getEndTime());	
			objPreparedStatement.setString(5,objIVRSurveyOfCsoReport.getCallDuration());	
			objPreparedStatement.setString(6,objIVRSurveyOfCsoReport.getCallerID());	
			objPreparedStatement.setString(7,objIVRSurveyOfCsoReport.getQn1Text());	
			objPreparedStatement.setString(8,objIVRSurveyOfCsoReport.getQn2Text());	
			objPreparedStatement.setString(9,objIVRSurveyOfCsoReport.getQn3Text());	
			objPreparedStatement.setString(10,objIVRSurveyOfCsoReport.getQn4Text());	
			objPreparedStatement.setString(11,objIVRSurveyOfCsoReport.getQn5Text());	
			objPreparedStatement.setString(12,objIVRSurveyOfCsoReport.getQn1Result());
			objPreparedStatement.setString(13,objIVRSurveyOfCsoReport.getQn2Result());
			objPreparedStatement.setString(14,objIVRSurveyOfCsoReport.getQn3Result());
			objPreparedStatement.setString(15,objIVRSurveyOfCsoReport.getQn4Result());
			objPreparedStatement.setString(16,objIVRSurveyOfCsoReport.getQn5Result());
			objPreparedStatement.setString(17,objIVRSurveyOfCsoReport.getLanguage());
			objPreparedStatement.setString(18,objIVRSurveyOfCsoReport.getCompanyName());
			objPreparedStatement.setString(19,objIVRSurveyOfCsoReport.getCifNumber());
			objPreparedStatement.setString(20,objIVRSurveyOfCsoReport.getCustomerSegment());
			objPreparedStatement.setString(21,objIVRSurveyOfCsoReport.getPhoneCode());
			objPreparedStatement.setString(22,objIVRSurveyOfCsoReport.getContactName());					
			
			result = objPreparedStatement.executeUpdate();
			objLogger.info("[" + ucid + "] [IVRCallSurvey]"+" - Info - No of records inserted: " + result);


		}
		// Catching the SQL exception
		catch (SQLException e ) 
		{
			objLogger.error("[" + ucid + "] [IVRCallSurvey]"+" - Error - Exception SQLException occured, exception trace: " + e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ",e);
		}		
		finally
		{
			try
			{
				if(objPreparedStatement != null) {objPreparedStatement.close();}
				if(objConnection != null) {objConnection.close();}
			}
			catch (Exception e)
			{
				objLogger.error("[" + ucid + "] [IVRCallSurvey]"+" - Error - Exception SQLException occured, exception trace: " + e.getMessage());
				throw ProgramFault.wrap("[IVRCallSurvey]"+" - Error - Exception SQLException occured, exception trace: ",e);
			}
		}
		return result;
	}

}
