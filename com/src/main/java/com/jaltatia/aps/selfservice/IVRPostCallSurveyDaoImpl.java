/*
 * Reads survey question definitions and writes survey report rows through connections from
 * ConnectionManager. getData runs caller-supplied SQL and maps each row into an IVRPostCallSurvey,
 * throwing NoRecordsFoundException when nothing comes back. addData builds a fixed 24-parameter
 * INSERT into the report table and returns the update count. Both methods tag log lines with the
 * session's ucid, close their JDBC objects in finally and wrap database failures in ProgramFault.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.IVRPostCallSurvey;
import com.jaltatia.aps.selfservice.beans.IVRPostCallSurveyReport;
import com.jaltatia.aps.selfservice.dao.IVRPostCallSurveyDao;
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

/**
 * This class is to query the database to retrieve the IVR Post Survey List
 *
 */
public class IVRPostCallSurveyDaoImpl implements IVRPostCallSurveyDao 
{

	private ConnectionManager objConnectionManager = ConnectionManager.getInstance();

	/**
	 * Concatenated into the INSERT text rather than bound, because JDBC placeholders can stand
	 * only for values, not for table names.
	 */
	private final String reportTableName="dbo.IVR_SURVEY_OF_CSO_REPORT";

	private static Logger objLogger = Logger.getLogger("DBHost");

	
	@Override
	public ArrayList<IVRPostCallSurvey> getData(String strQuery,SCESession objScesession) throws ProgramFault, NoRecordsFoundException
	{
		// Read before the try, so a failure to get ucid is not wrapped in ProgramFault.
		String  strUCID = objScesession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("[" + strUCID + "]  [IVRPostCallSurveyDAO] - Info - SQL Query: " + strQuery);

		ResultSet			objResultSet	= null;
		Connection 		    objConnection 	= null;
		PreparedStatement 	objPreparedStatement = null;
		
		IVRPostCallSurvey   objIVRPostCallSurvey = null;
		ArrayList<IVRPostCallSurvey> objArrIVRPostCallSurvey = new ArrayList<IVRPostCallSurvey>();	

		try
		{

			objConnection      = objConnectionManager.getDataSource(objScesession);
			objPreparedStatement     = objConnection.prepareStatement(strQuery);
			objResultSet       = objPreparedStatement.executeQuery();

			// Calling next once both detects an empty result and moves onto the first row, so the
			// do-while below maps that row before advancing.
			if (!objResultSet.next()) {
				throw new NoRecordsFoundException("No security Details found");
			}
			do 
			{
				objIVRPostCallSurvey = new IVRPostCallSurvey();
				// Column labels must match the query's select list exactly; note that Options_Text
				// feeds setOption_Text while Options feeds setOptions.
				objIVRPostCallSurvey.setMenu_Wave_Files(objResultSet.getString("Menu_Wave_Files"));
				objIVRPostCallSurvey.setOption_Text(objResultSet.getString("Options_Text"));
				objIVRPostCallSurvey.setOptions(objResultSet.getString("Options"));
				// Question_Number is read with getInt, which returns 0 for a SQL NULL; every other
				// column is read as a string.
				objIVRPostCallSurvey.setQuestion_Number(objResultSet.getInt("Question_Number"));
				objIVRPostCallSurvey.setQuestion_Wave_File_Number((objResultSet.getString("Question_Wave_File_Number")));
				objIVRPostCallSurvey.setStatus(objResultSet.getString("Status"));
				objIVRPostCallSurvey.setQuestion_Text(objResultSet.getString("Question_Text"));
				objArrIVRPostCallSurvey.add(objIVRPostCallSurvey);
				objIVRPostCallSurvey = null;
			}while (objResultSet.next());

		}
		catch (SQLException e)
		{
			objLogger.error("["+strUCID+"] [IVRPostCallSurveyDAO] - Error - Exception SQLException occured, exception trace: "+e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		}
		catch(Exception e)
		{
			// The error is logged before the NoRecordsFoundException check, so an empty result
			// also writes an error-level entry before being rethrown unwrapped.
			objLogger.error("["+strUCID+"] [IVRPostCallSurveyDAO] - Error - Generic Exception has occured, exception message: "+e.getMessage());
			if(e instanceof NoRecordsFoundException)
			{
				throw (NoRecordsFoundException)e;
			}
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		}
		finally
		{
			//close all db objects.
			try
			{
				// Closed in reverse order of opening; the null checks cover failures that happen
				// before a given object was created.
				if (objResultSet != null)
				{
					objResultSet.close();
				}

				if (objPreparedStatement != null)
				{
					objPreparedStatement.close();
				}

				if (objConnection != null)
				{
					objConnection.close();
				}
			}
			catch (Exception e)
			{
				// A close failure is logged and wrapped in ProgramFault, and it propagates out of
				// finally.
				objLogger.error("["+strUCID+"] [IVRPostCallSurveyDAO] - Error - Exception SQLException occured, exception trace: "+e.getMessage());
				throw ProgramFault.wrap("[IVRPostCallSurveyDAO] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}

		return objArrIVRPostCallSurvey;

	}

	
	/**
	 * Method to insert a survey report row into the report table.
	 * @param objIVRPostCallSurveyReport the report values to insert
	 * @param objScesession the current session
	 * @return the number of inserted rows
	 * @throws ProgramFault
	 */
	@Override
	public int addData(IVRPostCallSurveyReport objIVRPostCallSurveyReport,SCESession objScesession) throws ProgramFault 
	{
		String  strUCID = objScesession.getVariableField("session", "ucid").getStringValue();
		// Overwritten by executeUpdate on success; every failure path leaves by exception, so -1
		// is never actually returned.
		int result = -1;
		objLogger.info("[" + strUCID + "] [IVRPostCallSurveyDAO] - Entering addData");
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		String tableName = this.reportTableName;

		// Without a column list, the 24 placeholders bind by position to the table's columns, so
		// the table must have exactly 24 columns in the order the parameters are set below.
		String query = "INSERT INTO "+ tableName +" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try 
		{
			objConnection = objConnectionManager.getDataSource(objScesession);
			objPreparedStatement = objConnection.prepareStatement(query);
			// All values are bound as strings: 1-6 hold dates, times, duration and language, 7-11
			// the five question texts, 12-16 the five results, and 17-24 agent, caller and
			// customer fields ending with dnis.
			objPreparedStatement.setString(1, objIVRPostCallSurveyReport.getStartDate());
			objPreparedStatement.setString(2, objIVRPostCallSurveyReport.getEndDate());
			objPreparedStatement.setString(3, objIVRPostCallSurveyReport.getStartTime());
			objPreparedStatement.setString(4, objIVRPostCallSurveyReport.getEndTime());
			objPreparedStatement.setString(5, objIVRPostCallSurveyReport.getCallDuration());
			objPreparedStatement.setString(6, objIVRPostCallSurveyReport.getLanguage());
			objPreparedStatement.setString(7, objIVRPostCallSurveyReport.getQn1Text());
			objPreparedStatement.setString(8, objIVRPostCallSurveyReport.getQn2Text());
			objPreparedStatement.setString(9,objIVRPostCallSurveyReport.getQn3Text());
			objPreparedStatement.setString(10, objIVRPostCallSurveyReport.getQn4Text());
			objPreparedStatement.setString(11, objIVRPostCallSurveyReport.getQn5Text());
			objPreparedStatement.setString(12, objIVRPostCallSurveyReport.getQn1Result());
			objPreparedStatement.setString(13, objIVRPostCallSurveyReport.getQn2Result());
			objPreparedStatement.setString(14, objIVRPostCallSurveyReport.getQn3Result());
			objPreparedStatement.setString(15, objIVRPostCallSurveyReport.getQn4Result());
			objPreparedStatement.setString(16, objIVRPostCallSurveyReport.getQn5Result());
			objPreparedStatement.setString(17, objIVRPostCallSurveyReport.getAgentID());
			objPreparedStatement.setString(18, objIVRPostCallSurveyReport.getCallerId());
			objPreparedStatement.setString(19, objIVRPostCallSurveyReport.getCompanyName());
			objPreparedStatement.setString(20, objIVRPostCallSurveyReport.getCifNumber());
			objPreparedStatement.setString(21, objIVRPostCallSurveyReport.getCustomerSegment());
			objPreparedStatement.setString(22, objIVRPostCallSurveyReport.getPhoneCode() );			
			objPreparedStatement.setString(23, objIVRPostCallSurveyReport.getContactName());
			objPreparedStatement.setString(24,objIVRPostCallSurveyReport.getDnis() );
			
			// For this single-row INSERT the update count is normally 1.
			result = objPreparedStatement.executeUpdate();
			objLogger.info("[" + strUCID + "] [IVRPostCallSurveyreportDAO] - Info - No of records inserted: " + result);

		}
		catch (SQLException e) 
		{
			objLogger.error("[" + strUCID + "] [IVRPostCallSurveyreportDAO] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		}
		finally 
		{
			//close all db objects.

			try 
			{
				// An update yields no ResultSet, so only the statement and the connection need
				// closing.
				if (objPreparedStatement != null)
				{
					objPreparedStatement.close();
				}
				if (objConnection != null) 
				{
					objConnection.close();
				}
			} 
			catch (Exception e) 
			{
				objLogger.error("[" + strUCID + "] [IVRPostCallSurveyreportDAO] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
				throw ProgramFault.wrap("[IVRPostCallSurveyreportDAO] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}

		return result;
	}

}
