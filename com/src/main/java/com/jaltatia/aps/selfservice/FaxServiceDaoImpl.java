/*
 * Runs caller-supplied SQL text on a connection from the shared ConnectionManager and maps the
 * rows either into lists of FaxFormDetail or into a single int count. All three methods follow the
 * same order: read ucid from the session for log tagging, get a connection, prepare and execute
 * the query, walk the result set, then close the result set, statement and connection in finally.
 * The two list methods treat an empty result as an error and throw NoRecordsFoundException, while
 * the count method returns 0. SQL and other failures are logged and rethrown wrapped in
 * ProgramFault.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.FaxFormDetail;
import com.jaltatia.aps.selfservice.dao.FaxServiceDao;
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

public class FaxServiceDaoImpl implements FaxServiceDao 
{

	/**
	 * Connection source set when each DAO object is built; every method asks it for a fresh
	 * connection, passing the session.
	 */
	private ConnectionManager objConnectionManager = ConnectionManager.getInstance();

	/**
	 * Shared by all instances and named "DBHost" rather than after this class, so output follows
	 * that logger's configuration.
	 */
	private static Logger objLogger = Logger.getLogger("DBHost");

	@Override
	public ArrayList<FaxFormDetail> getGroupDetails(String strQuery, SCESession objScesession) throws NoRecordsFoundException, ProgramFault 
	{
		// The ucid value prefixes every log line so entries can be matched to one session; this
		// read sits before the try, so a failure here is not wrapped in ProgramFault.
		String strUCID = objScesession.getVariableField("session", "ucid").getStringValue();

		objLogger.info("[" + strUCID + "] [FaxServiceDao] - Info - dbo.IVR_FAX_GROUP SQL Query: " + strQuery);

		ResultSet		objResultSet	= null;
		Connection 		objConnection 	= null;
		PreparedStatement objPreparedStatement  = null;

		ArrayList<FaxFormDetail> formDtailList = new ArrayList<FaxFormDetail>();

		FaxFormDetail fgroupFormDetails = null;
		try 
		{

			objConnection 	= objConnectionManager.getDataSource(objScesession);
			objPreparedStatement  	= objConnection.prepareStatement(strQuery);
			objResultSet 	= objPreparedStatement.executeQuery();

			// Consuming the first row here both tests for emptiness and positions the cursor,
			// which is why a do-while follows: a plain while loop would skip that first row.
			if (!objResultSet.next()) {
				throw new NoRecordsFoundException("No group details found ");
			}
			do 
			{

				// A new bean per row with only GROUP_NAME and WAV_FILE set; its other fields keep
				// whatever defaults FaxFormDetail gives them.
				fgroupFormDetails = new FaxFormDetail();
				fgroupFormDetails.setGroupName(objResultSet.getString("GROUP_NAME"));
				fgroupFormDetails.setWavFile(objResultSet.getString("WAV_FILE"));
				formDtailList.add(fgroupFormDetails);
			}
			while (objResultSet.next());
		}
		catch (SQLException e) 
		{
			objLogger.error("[" + strUCID + "] [FaxServiceDao] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} 
		catch (Exception e) 
		{
			// NoRecordsFoundException is thrown inside the try, so this generic block catches it;
			// rethrowing it unchanged and unlogged keeps the no-rows case apart from ProgramFault
			// for callers.
			if(e instanceof NoRecordsFoundException){
				throw (NoRecordsFoundException) e;
			}
			objLogger.error("[" + strUCID + "] [FaxServiceDao] - Error - Generic Exception has occured, exception message: " + e.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		}
		finally 
		{
			//close all db objects.
			try 
			{
				// Closed in reverse order of opening; the null checks cover failures before each
				// object existed, e.g. getDataSource throwing leaves all three null.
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
				// A failure while closing is itself logged and wrapped in ProgramFault, and it
				// propagates from finally.
				objLogger.error("[" + strUCID + "] [FaxServiceDao] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
				throw ProgramFault.wrap("[FaxServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}

		return formDtailList;
	}

	@Override
	public ArrayList<FaxFormDetail> getFaxFormDetails(String strQuery, SCESession objScesession)	throws NoRecordsFoundException, ProgramFault 
	{
		String strUCID = objScesession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("[" + strUCID + "] [FaxServiceDao] - Info - dbo.IVR_FAX_GROUP SQL Query: " + strQuery);

		ResultSet		objResultSet	= null;
		Connection 		objConnection 	= null;
		PreparedStatement objPreparedStatement  = null;

		ArrayList<FaxFormDetail> formDtailList = new ArrayList<FaxFormDetail>();
		FaxFormDetail faxFormDetails = null;

		try 
		{
			objConnection 	= objConnectionManager.getDataSource(objScesession);
			objPreparedStatement  	= objConnection.prepareStatement(strQuery);
			objResultSet 	= objPreparedStatement.executeQuery();

			// Same empty-check-then-do-while pattern as getGroupDetails, including the same
			// message text.
			if (!objResultSet.next()) {
				throw new NoRecordsFoundException("No group details found ");
			}

			do 
			{
				// Maps four columns per row; OVERSEAS_ENABLED is kept as the raw string from the
				// database.
				faxFormDetails = new FaxFormDetail();
				faxFormDetails.setFunctionalityName(objResultSet.getString("FUNCTIONALITY"));
				faxFormDetails.setWavFile(objResultSet.getString("WAV_FILE"));
				faxFormDetails.setFormName(objResultSet.getString("FORM_NAME"));
				faxFormDetails.setOverseasEnabled(objResultSet.getString("OVERSEAS_ENABLED"));
				formDtailList.add(faxFormDetails);
			}
			while (objResultSet.next());

		}
		catch (SQLException e) 
		{
			objLogger.error("[" +strUCID + "] [FaxServiceDao] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} 
		catch (Exception e) 
		{
			if(e instanceof NoRecordsFoundException){
				throw (NoRecordsFoundException) e;
			}
			objLogger.error("[" + strUCID + "] [FaxServiceDao] - Error - Generic Exception has occured, exception message: " + e.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		}
		finally 
		{
			//close all db objects.
			try 
			{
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
				objLogger.error("[" + strUCID + "] [FaxServiceDao] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
				throw ProgramFault.wrap("[FaxServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}

		return formDtailList;
	}


	@Override
	public int getFormRequestedCount(String strQuery, SCESession objScesession) throws NoRecordsFoundException, ProgramFault 
	{
		String strUCID = objScesession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("[" + strUCID + "] [CallBackServiceDao] - Info - getFormRequestedCount SQL Query: " + strQuery);

		ResultSet		objResultSet	= null;
		Connection 		objConnection 	= null;
		PreparedStatement objPreparedStatement  = null;

		int formRequestedCount = 0;

		try 
		{
			objConnection 	= objConnectionManager.getDataSource(objScesession);
			objPreparedStatement  	= objConnection.prepareStatement(strQuery);
			objResultSet 	= objPreparedStatement.executeQuery();

			// Each row overwrites the count, so the result is column 1 of the last row; with no
			// rows it stays 0, so a query returning the single value 5 yields 5, and an empty
			// result yields 0 rather than NoRecordsFoundException.
			while (objResultSet.next()) 
			{
				formRequestedCount = objResultSet.getInt(1);

			}
		}
		catch (SQLException e) 
		{
			objLogger.error("[" + strUCID + "] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} 
		catch (Exception e) 
		{
			// No NoRecordsFoundException is raised in this try, so every non-SQL failure is
			// wrapped in ProgramFault.
			objLogger.error("[" + strUCID + "] [CallBackServiceDao] - Error - Generic Exception has occured, exception message: " + e.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		}
		finally 
		{
			//close all db objects.
			try 
			{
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
				objLogger.error("[" + strUCID + "] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: " + e.getMessage());
				throw ProgramFault.wrap("[CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}

		return formRequestedCount;
	}

}
