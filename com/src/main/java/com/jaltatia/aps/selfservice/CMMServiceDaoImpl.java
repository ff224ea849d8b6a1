/*
 * Runs SQL text supplied by callers against JDBC connections from ConnectionManager and turns the
 * returned rows into beans, lists, sets or maps used while an SCE call flow executes. Each query
 * method opens its own connection, statement and result set, reads them, and closes whatever it
 * opened in a finally block in reverse order of creation, so no JDBC object outlives a call. An
 * empty result is reported in one of three ways depending on the method: a
 * NoRecordsFoundException, a null, or an empty or default value. Most other failures are logged
 * and rethrown through ProgramFault.wrap; the two host-detail methods only log them. Several
 * lookups run a primary query and, when it yields nothing usable, a second default query on the
 * same connection. The only state kept between calls is the connection manager reference and the
 * static logger.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.BranchDetails;
import com.jaltatia.aps.selfservice.beans.BusinessTime;
import com.jaltatia.aps.selfservice.beans.CEPDetails;
import com.jaltatia.aps.selfservice.beans.CallDetails;
import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CustomerDetails;
import com.jaltatia.aps.selfservice.beans.ExchangeRateMenuDetail;
import com.jaltatia.aps.selfservice.beans.HostDetailBean;
import com.jaltatia.aps.selfservice.beans.IVRBillOrganization;
import com.jaltatia.aps.selfservice.beans.IntentMap;
import com.jaltatia.aps.selfservice.beans.IntroductoyMsgResponse;
import com.jaltatia.aps.selfservice.beans.MenuDetails;
import com.jaltatia.aps.selfservice.beans.Promotion;
import com.jaltatia.aps.selfservice.beans.SrcTierDetails;
import com.jaltatia.aps.selfservice.beans.SrlTierDetails;
import com.jaltatia.aps.selfservice.beans.VIPDetails;
import com.jaltatia.aps.selfservice.dao.CMMServiceDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This CMMServiceDaoImpl class implements CMMServiceDao interface.
 * This class contains the commonly used database functions that are
 * required while executing a SCE instruction
 */

public class CMMServiceDaoImpl implements CMMServiceDao {

	/** The objConnectionManager. */
	private ConnectionManager objConnectionManager = ConnectionManager
			.getInstance();
    /** The objLogger */
	private static Logger objLogger = Logger.getLogger("DBHost");

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIntroductoryAnnouncement(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	public IntroductoyMsgResponse getIntroductoryAnnouncement(String aQuery,SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// The ucid is used only as a prefix for log lines. This read sits before the try block, so
		// anything it throws reaches the caller as is, not through ProgramFault.wrap; the same
		// holds in every method that reads it this way.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_INTRODUCTORY_MESSAGE SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
		 Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     // Created before the query runs so the loop below can fill one object in place. It is
	     // returned only when at least one row was read, because the empty case throws instead.
	     IntroductoyMsgResponse response = new IntroductoyMsgResponse();
	     boolean interruptFlag= false; 
	     String interrupt = null;
	    	try {
	    		
	          // Fetch the datasource connection 	
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            // The first next() both tests for an empty result and moves the cursor onto row
	            // one. That is why the loop below is a do-while: a plain while(next()) here would
	            // skip the first row.
	            if(objResultSet.next()==false)
	        	{
	            	// Throw exception if no active Introductory wavFile
	            	throw new NoRecordsFoundException("No Active Introductory Message found");
	        	}
	        	else
	        	{
	        		// Every row rewrites the same response object, so when several rows come back
	        		// the caller gets the values of the last row in the order the query returns
	        		// them. Earlier rows are only visible in the log lines.
	        		do
	        		{ 
	        			response.setWavFile(objResultSet.getString("WAVFILE"));
	        			interrupt = objResultSet.getString("INTERRUPT");
	        			// Reset on every row so a row whose INTERRUPT is not "Enable" does not
	        			// keep a true left by an earlier row. For example, rows "Enable" then
	        			// "Disable" end with false.
	        			interruptFlag = false;
	        			// The comparison ignores case, so "ENABLE" and "enable" both set the flag
	        			// and any other text leaves it false. A null INTERRUPT makes this call
	        			// throw a NullPointerException, which the generic catch below turns into a
	        			// ProgramFault.
	        			if(interrupt.equalsIgnoreCase("Enable"))
	        			{
	        				interruptFlag=true;
	        			}
	        			response.setInterrupt(interruptFlag);
	        			response.setStartDate(objResultSet.getString("START_DATE"));
	        			response.setEndDate(objResultSet.getString("END_DATE"));
	        			response.setStartTime(objResultSet.getString("START_TIME"));
	        			response.setEndTime(objResultSet.getString("END_TIME"));
	        			objLogger.info("["+ucid+"] INTRODUCTORY MESSAGE WAV FILE---:"+objResultSet.getString("WAVFILE"));
	        			objLogger.info("["+ucid+"] INTRODUCTORY MESSAGE INTERRUPT---:"+objResultSet.getString("INTERRUPT"));
	        					        			
	        		} while(objResultSet.next());
	        	}   //end of objresultset is null 
	    	}
	    	catch (SQLException e) {
	    		// Covers failures while getting the connection, preparing, executing or reading.
	    		// Only the message is logged; the full exception travels inside the wrapped fault.
	    		objLogger
						.error("["
								+ ucid
								+ "] [CMMServiceDao] - Error - "
									+ "Exception SQLException occured, exception trace: "
									+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "
						+ "exception trace: ", e);
			} catch (Exception e) {
				objLogger
						.error("["
								+ ucid
								+ "] [CMMServiceDao] - Error - "
								+ "Generic Exception has occured, exception message: "
								+ e.getMessage());
				// The no-row exception thrown inside the try is not an SQLException, so it lands
				// in this generic catch. The instanceof test rethrows it unwrapped so callers can
				// tell an empty table from a real fault; anything else is wrapped.
				if (e instanceof NoRecordsFoundException) {
					throw (NoRecordsFoundException) e;
				} else {
					throw ProgramFault.wrap(
							"Generic Exception has occured, exception message:",
							e);
				}
			}
			finally
			{
				// Closing all the resources
				try
				{
					// This block runs whether the try returned normally or threw. The null checks
					// cover failures that happen before an object exists: if getDataSource throws,
					// all three are still null. An exception raised while closing replaces
					// whatever result or exception was pending.
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
			// Reached only when at least one row was read, since the empty case throws above.
			return response;
	}

	
/* (non-Javadoc)
 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getBranchDetailsByRegion(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
 */
public List<BranchDetails> getBranchDetailsByRegion(String aQuery,
			SCESession aSession) throws ProgramFault, NoRecordsFoundException {
		// Builds one BranchDetails per row with only the branch wav file filled in; every other
		// bean field keeps its default. aQuery runs as given with no bound parameters, so any
		// region filter must already be in the SQL text.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_BRANCH_DETAILS by region SQL Query: "
				+ aQuery);
		ArrayList<BranchDetails> branchDetails = new ArrayList<BranchDetails>();
		BranchDetails branchDetail = null;
		ResultSet objResultSet = null;
        Connection objConnection = null;
        PreparedStatement objPreparedStatement = null;
         
    	try {
    		
               // Fetch the datasource connection 
    			objConnection = objConnectionManager.getDataSource(aSession);
    			
                // Get PreparedStatement
    			objPreparedStatement = objConnection.prepareStatement(aQuery);
                // Execute the query
                objResultSet = objPreparedStatement.executeQuery();
                // Same empty test as elsewhere: a false first next() means no branch matched, and
                // the cursor is otherwise left on row one for the do-while.
                if(objResultSet.next()==false)
            	{
                	// Throw exception if no branch is found for the region
                	throw new NoRecordsFoundException("No record Found for selected region");
            	}
            	else
            	{
            		// if there is record.Store those record in Arraylist of branchDetail beans
            		
            		do
            		{   
            			// A new bean per row keeps list entries independent. The list keeps the
            			// result set's row order and any duplicate rows.
            			branchDetail = new BranchDetails();
            			branchDetail.setBrachWavFile(objResultSet.getString("BRANCH_WAVFILE"));
            			branchDetails.add(branchDetail);
            			
            		} while(objResultSet.next());
            	}   //end of oresultset is not null
        	}
        	catch (SQLException e) {
				objLogger
						.error("["
								+ ucid
								+ "] [CMMServiceDao] - Error - "
									+ "Exception SQLException occured, exception trace: "
									+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "
						+ "exception trace: ", e);
			} catch (Exception e) {
				objLogger
						.error("["
								+ ucid
								+ "] [CMMServiceDao] - Error - "
								+ "Generic Exception has occured, exception message: "
								+ e.getMessage());
				if (e instanceof NoRecordsFoundException) {
					throw (NoRecordsFoundException) e;
				} else {
					throw ProgramFault.wrap(
							"Generic Exception has occured, exception message:",
							e);
				}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
			// Always a non-empty list here, because zero rows threw NoRecordsFoundException inside
			// the try.
			return branchDetails;
			
		}

	/**
	 * This method is used to return all the branch details
	 * when user selects the branch option from the menu.
	 *
	 * @param aQuery the String query
	 * @param aSession the SCESession object which contains session details
	 * @return the ArrayList<BranchDetails>
	 *
	 *  @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	
	public ArrayList<BranchDetails> getBranchDetails(String aQuery,
			SCESession aSession) throws ProgramFault, NoRecordsFoundException {
		// Maps seven branch columns per row into a fresh BranchDetails and returns them in result
		// order. Like the region variant, aQuery is executed without bound parameters, and an
		// empty result is reported with NoRecordsFoundException rather than an empty list.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_BRANCH_DETAILS SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     ArrayList<BranchDetails> branchDetails = new ArrayList<BranchDetails>();
	     BranchDetails details = null;
	     String branchCode = null;
	     
	    
	    	try {
	    		
                // Fetch the datasource connection
	    			objConnection = objConnectionManager.getDataSource(aSession);
	    		
	                // Get PreparedStatement
	    			objPreparedStatement = objConnection.prepareStatement(aQuery);
	                // Execute the query
	                objResultSet = objPreparedStatement.executeQuery();
	                if(objResultSet.next()==false)
	            	{
	                	// Throw exception if no record found in branch table
	                	throw new NoRecordsFoundException("No branch details found");
	            	} 
	                else	{
	                	// Iterate the list and Store the details in an ArrayList of Bean objects which are set in Bean 
	            		do	{            			
	            			details = new BranchDetails();
	            			// The branch code goes through a local only to be passed to the
	            			// setter; it is not used elsewhere in the loop.
	            			branchCode = objResultSet.getString("BRANCH_CODE");
	            			details.setBranchCode(branchCode);
	            			details.setBranchName(objResultSet.getString("BRANCH_NAME"));
	            			details.setLocation(objResultSet.getString("LOCATION"));
	            			details.setAddressText(objResultSet.getString("ADDRESS_TEXT"));
	            			details.setBrachWavFile(objResultSet.getString("BRANCH_WAVFILE"));
	            			details.setAddressWavFile(objResultSet.getString("ADDRESS_WAVFILE"));
	            			details.setOperatingHourWavFile(objResultSet.getString("OPERATINGHOUR_WAVFILE"));
	            			// Added after all seven setters run, so a column-read failure midway
	            			// leaves that row out and the whole call ends in a ProgramFault.
	            			branchDetails.add(details);
	            		} while(objResultSet.next());
	            	}   //end of objresultset is null 
	        	}
	        	catch (SQLException e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
										+ "Exception SQLException occured, exception trace: "
										+ e.getMessage());
					throw ProgramFault.wrap("Exception SQLException occured, "
							+ "exception trace: ", e);
				} catch (Exception e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
									+ "Generic Exception has occured, exception message: "
									+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
				}
				finally
				{
					// Closing all the resources
					try
					{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
				}
				return branchDetails;
		}

	/**
	 * Reads rows of two columns and groups every SYNONYM_TWO value under its SYNONYM_ONE value
	 * through groupBillCodes. The result maps each distinct non-null SYNONYM_ONE to its
	 * SYNONYM_TWO values in row order; an empty result throws NoRecordsFoundException instead of
	 * returning an empty map.
	 */
	public HashMap<String, ArrayList<String>> getBranchLines(String aQuery,
			SCESession aSession)throws ProgramFault, NoRecordsFoundException {
		
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_BRANCH_DETAILS SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     // Created empty before the query and filled in place by groupBillCodes, which returns the
	     // same reference it receives.
	     HashMap<String, ArrayList<String>> branchLines = new HashMap<String, ArrayList<String>>();
	     String line = null;
	     String subLine = null;
	    
	    	try {
	    		
                // Fetch the datasource connection
	    			objConnection = objConnectionManager.getDataSource(aSession);
	    		
	                // Get PreparedStatement
	    			objPreparedStatement = objConnection.prepareStatement(aQuery);
	                // Execute the query
	                objResultSet = objPreparedStatement.executeQuery();
	                if(objResultSet.next()==false)
	            	{
	                	// Throw exception if no record found in branch table
	                	throw new NoRecordsFoundException("No branch details found");
	            	} 
	                else	{
	                	// Iterate the rows and group the sub lines under their line
	            		do	{            			
	            			line = objResultSet.getString("SYNONYM_ONE");
	            			subLine = objResultSet.getString("SYNONYM_TWO");
	            			// The assignment keeps the same map reference. Trace: rows (A,x),
	            			// (A,y), (B,z) give {A=[x,y], B=[z]} after three calls.
	            			branchLines = groupBillCodes(branchLines,line,subLine);
	            		} while(objResultSet.next());
	            	}   //end of objresultset is null 
	        	}
	        	catch (SQLException e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
										+ "Exception SQLException occured, exception trace: "
										+ e.getMessage());
					throw ProgramFault.wrap("Exception SQLException occured, "
							+ "exception trace: ", e);
				} catch (Exception e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
									+ "Generic Exception has occured, exception message: "
									+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
				}
				finally
				{
					// Closing all the resources
					try
					{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
				}
		return branchLines;
	
	}
	
	/**
	 * Adds subLine to the list stored under line in the given map, creating the list the first
	 * time a line is seen, and returns the same map it was passed. A null line drops the pair
	 * entirely, a null subLine is still appended, and duplicates are kept. Example: calls (L1,a),
	 * (L1,b), (null,c), (L2,null) leave {L1=[a,b], L2=[null]}.
	 */
	public HashMap<String, ArrayList<String>> groupBillCodes(HashMap<String, ArrayList<String>> branchLines , String line , String subLine){
		
		ArrayList<String> branchSubLines = null;
		
		if(line!=null){
			branchSubLines =  branchLines.get(line);
			
			// Only the first subLine for a given line reaches this branch; later calls reuse the
			// stored list.
			if(branchSubLines == null){
				branchSubLines = new ArrayList<String>();
			}
			
			branchSubLines.add(subLine);
			// Needed for a newly created list; for an existing one it stores back the same
			// reference, so the map is unchanged apart from the appended element.
			branchLines.put(line,branchSubLines);
		}		
		return branchLines;
	}
	
	
/* (non-Javadoc)
 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getOptedOptionHistory(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
 */
public String getOptedOptionHistory(String aQuery, SCESession aSession, String... aValues)
			throws ProgramFault, NoRecordsFoundException {
		// Binds the caller's values into aQuery's placeholders and returns the ATTEMPTS column of
		// the first row as a String. Any further rows are ignored, and a SQL NULL in that column
		// comes back as null.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_OPTEDOPTIONS_HISTORY SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     String attempts = null;
	    	try {
	                // Fetch the datasource connection
	    			objConnection = objConnectionManager.getDataSource(aSession);
	    		
	                // Get PreparedStatement
	    			objPreparedStatement = objConnection.prepareStatement(aQuery);
	    			// JDBC parameter positions start at 1, hence i + 1: aValues {"X","Y"} binds X
	    			// to the first ? and Y to the second. The number of values must match the
	    			// placeholders in aQuery; with no values the query runs as written.
	    			for (int i = 0; i < aValues.length; i++)
	    				objPreparedStatement.setString(i + 1, aValues[i]);
	                // Execute the query
	                objResultSet = objPreparedStatement.executeQuery();
	                // Zero rows means no history exists for the bound values, which callers
	                // receive as NoRecordsFoundException rather than a null count.
	                if(objResultSet.next()==false)
	            	{
	                	// Throw exception if no transaction history
	                	throw new NoRecordsFoundException("No opted options history found");
	            	}
	            	else
	            	{
	            		// else store the number of times selected in attempts var
	            			attempts = objResultSet.getString("ATTEMPTS");
	            	}   //end of objresultset is null 
	        	}
	        	catch (SQLException e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
										+ "Exception SQLException occured, exception trace: "
										+ e.getMessage());
					throw ProgramFault.wrap("Exception SQLException occured, "
							+ "exception trace: ", e);
				} catch (Exception e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
									+ "Generic Exception has occured, exception message: "
									+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
				}
				finally
				{
					try
					{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
				}
				return attempts;
		}

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#insertOrUpdateNumberOfTimesOptionSelected(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	public int insertOrUpdateNumberOfTimesOptionSelected(String aQuery,
			SCESession aSession, String... aValues) throws ProgramFault {
		// Runs an INSERT or UPDATE with the caller's values bound by position and returns the
		// affected row count from executeUpdate, for example 1 when one row was written and 0 when
		// the WHERE clause matched nothing. A zero count is returned, not reported as an
		// exception.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_OPTEDOPTIONS_HISTORY SQL Query: "
				+ aQuery);
		 // No query here produces a result set, so this stays null and the close step below skips
		 // it.
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     int status = 0;
	    	try {
	    		// Fetch the datasource connection
	    		objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
	    		objPreparedStatement = objConnection.prepareStatement(aQuery);
	    		// Binds by position from 1, the same way as the query methods: the first value
	    		// fills the first ?, and so on.
	    		for (int i = 0; i < aValues.length; i++)
	    			objPreparedStatement.setString(i + 1, aValues[i]);
	            // Execute the Query
	    		status = objPreparedStatement.executeUpdate();
	    	} catch (SQLException e) {
			objLogger
					.error("["
							+ ucid
							+ "] [CMMServiceDao] - Error - "
							+ "Exception SQLException occured, exception trace: "
							+ e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, "
					+ "exception trace: ", e);
		} catch (Exception e) {
			objLogger
					.error("["
							+ ucid
							+ "] [CMMServiceDao] - Error - "
							+ "Generic Exception has occured, exception message: "
							+ e.getMessage());
			// Every non-SQL failure is wrapped; there is no pass-through branch because nothing in
			// this method raises NoRecordsFoundException.
			throw ProgramFault.wrap(
					"Generic Exception has occured, exception message:", e);
		}
	    	finally{
	    		try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
	    	return status;
	}

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getFaxDocumentName(java.lang.String)
	 */
	public String getFaxDocumentName(String aQuery) throws ProgramFault,NoRecordsFoundException {
		// Has no session, so log lines carry no ucid, and the connection comes from the default
		// data source selected by the empty-string argument below. Every row is read and logged,
		// but only the last FORM_NAME is returned.
		objLogger.info("[CMMServiceDao] - Info - "
				+ "FAXFORM_NAME SQL Query: " + aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     String documentName = null;
	     
	    	try {
	    		// Fetch the datasource connection, passing empty string as argument will make the connection manager 
	    		// return default datasource connection
	    		objConnection = objConnectionManager.getDataSource("");
	    		// Get PreparedStatement
	    		objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{  
	            	// Throw exception if no document name is found
	              	throw new NoRecordsFoundException("No DocumentName found ");
            	}
            	else
            	{
            		// Each pass overwrites documentName, so rows "A" then "B" return "B" while
            		// both names appear in the log.
            		do
	        		{    
            			// if there is record.store the document name in docName var
            			documentName = objResultSet.getString("FORM_NAME");
	        			objLogger.info("DOCUMENT NAME---:"+documentName);
	        		} while(objResultSet.next());
            	}   //end of oresultset is not null
	    	}
	    	catch (SQLException e) {
				// The header and the exception message are logged as two separate lines here,
				// unlike methods that append the message to one line.
				objLogger.error("[CMMServiceDao] - Error - " + "Exception SQLException occured, exception trace: ");
				objLogger.error(e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
				objLogger.error("[CMMServiceDao] - Error - " + "Generic Exception has occured, exception message: ");
				objLogger.error(e.getMessage());
				// The no-row case is rethrown unwrapped so callers can separate a missing form
				// name from a failure.
				if (e instanceof NoRecordsFoundException) {
					throw (NoRecordsFoundException) e;
				} else {
					throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
				}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
	    	return documentName;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getHostMapMessage(java.lang.String, java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	
	public String getHostMapMessage(String aQuery,String aDefaultQuery ,SCESession aSession) throws ProgramFault,
	NoRecordsFoundException {
		// Returns the WAV_FILE of the first row of aQuery, or of aDefaultQuery when aQuery returns
		// no rows, or null when neither returns a row. An empty result is therefore reported as
		// null here, even though the signature declares NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_HOSTMAP_DETAILS SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     String wavFile = null;
	     
	    	try {
	    			// Fetch the datasource connection 
	    			objConnection = objConnectionManager.getDataSource(aSession);
	    		
	                // Get PreparedStatement
	    			objPreparedStatement = objConnection.prepareStatement(aQuery);
	                // Execute the query
	    			objResultSet = objPreparedStatement.executeQuery();
	    			// Fallback path: the primary lookup found nothing, so the same connection is
	    			// reused to run the default query.
	    			if(objResultSet.next()==false)
	    			{
	    				 // Get PreparedStatement
	    				objPreparedStatement.close();
	    				objPreparedStatement = objConnection.prepareStatement(aDefaultQuery);
		                // Execute the query
		                objResultSet = objPreparedStatement.executeQuery();
		                if(objResultSet.next()==false)
		            	{   
		            		// Both queries came back empty; the caller receives null instead of an
		            		// exception.
		            		wavFile = null;
		            	}
		            	else
		            	{
		            		wavFile	= objResultSet.getString("WAV_FILE");
		            	}
	    				 
	    			}
	    			else
	    			{	                
		                // Only the first primary row is used; further rows are not read.
		                wavFile	= objResultSet.getString("WAV_FILE");
	    			}
	        	}
	        	catch (SQLException e) {
	        		objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
										+ "Exception SQLException occured, exception trace: ");
					// The exception object itself is logged here, not only its message.
					objLogger.error(e);
					throw ProgramFault.wrap("Exception SQLException occured, "
							+ "exception trace: ", e);
				} catch (Exception e) {
					objLogger
							.error("["
									+ ucid
									+ "] [CMMServiceDao] - Error - "
									+ "Generic Exception has occured, exception message: ");
					objLogger.error(e);
					// In this method a NoRecordsFoundException reaching the catch is turned into a
					// null result instead of being rethrown; any other exception is wrapped.
					if (e instanceof NoRecordsFoundException) {
						wavFile = null;
					} else
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
				}
				finally
				{
					// Closing all the resources
					try
					{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
						objLogger.error(e);
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
				}
				return wavFile;
		}
		
		/* (non-Javadoc)
		 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getHostDetailsList(java.lang.String, java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
		 */
		
		public HashMap<String, String> getHostDetailsList(String aQuery,String aDefaultQuery, SCESession aSession){
			// Builds a map from HOST_DATA to WAV_FILE from the primary query's rows, or from the
			// default query's rows when the primary returns none. Errors are logged but never
			// thrown: on any failure the caller gets the map as filled so far, possibly empty,
			// which looks the same as finding no rows. The method declares no checked exceptions
			// for that reason.
			String ucid = aSession.getVariableField("session","ucid").getStringValue();
			objLogger.info("[" + ucid
					+ "] [CMMServiceDao] - Info - IVR_HOSTMAP_DETAILS SQL Query: "
					+ aQuery);
			ResultSet objResultSet = null;
			Connection objConnection = null;
			PreparedStatement objPreparedStatement = null;
			String wavFile = null;	
			String hostValue = null;
			// Returned on every path, including failures, so callers never receive null from this
			// method.
			HashMap<String, String> hostValueMap = new HashMap<String, String>();
			
			try {
				// Fetch the datasource connection 
				objConnection = objConnectionManager.getDataSource(aSession);
				// Get PreparedStatement
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            
	            if(objResultSet.next()==false)
	            {
	            	// Closing the primary statement also closes its empty result set before the
	            	// default query reuses both variables.
	            	objPreparedStatement.close();
	            	objPreparedStatement = objConnection.prepareStatement(aDefaultQuery);
	            	objResultSet = objPreparedStatement.executeQuery();
	            	
	            	// Both queries came back empty. Only the local wavFile is touched, so the
	            	// returned map stays empty.
	            	if(objResultSet.next()==false){
	            		wavFile = null;
	            	}else {
	        			do
	        			{
	        				hostValue = objResultSet.getString("HOST_DATA");
	        				wavFile = objResultSet.getString("WAV_FILE");	        				
	        				// HashMap.put replaces an earlier entry with the same key, so rows
	        				// (K,a) then (K,b) leave {K=b}. A null HOST_DATA is accepted as a key.
	        				hostValueMap.put(hostValue, wavFile);
	        			} while(objResultSet.next());
	            	}
	        	}
	        	else
	        	{
	        		do
	        		{
	        			hostValue = objResultSet.getString("HOST_DATA");
	        			wavFile = objResultSet.getString("WAV_FILE");
	        			hostValueMap.put(hostValue, wavFile);
        			} while(objResultSet.next());
	        	}
	    	}
	    	catch (SQLException e) {
	    			// Logged only; execution continues to the finally block and the method still
	    			// returns the map.
	    			objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
		    } catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
		    }
			finally
			{
				// Closing all the resources
				try
				{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
				}
				catch(Exception e)
				{
					// A close failure is also only logged, so the map built before it is still
					// returned.
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				}
			}
	    	return hostValueMap;
		}

		/**
		 * Follows the same primary-then-default flow and silent error handling as
		 * getHostDetailsList, but collects HostDetailBean objects in a list. The list keeps every
		 * row in result order, duplicates included: rows (K,a) then (K,b) give two entries, where
		 * the map variant keeps only K=b. Despite its name, hostValueMap holds this list.
		 */
		public ArrayList<HostDetailBean> getHostMapDetails(String aQuery,String aDefaultQuery, SCESession aSession){
			String ucid = aSession.getVariableField("session","ucid").getStringValue();
			objLogger.info("[" + ucid
					+ "] [CMMServiceDao] - Info - IVR_HOSTMAP_DETAILS SQL Query: "
					+ aQuery);
			ResultSet objResultSet = null;
			Connection objConnection = null;
			PreparedStatement objPreparedStatement = null;
			String wavFile = null;	
			String hostValue = null;
			ArrayList<HostDetailBean> hostValueMap = new ArrayList<HostDetailBean>();
			HostDetailBean detailBean = null;
			
			try {
				// Fetch the datasource connection 
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
		        objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            
	           if(objResultSet.next()==false)
	            {
	            	// Same reuse as in the map variant: closing the primary statement releases its
	            	// result set before the default query runs.
	            	objPreparedStatement.close();
	            	objPreparedStatement = objConnection.prepareStatement(aDefaultQuery);
	            	objResultSet = objPreparedStatement.executeQuery();
	            	
	            	if(objResultSet.next()==false){
	            		wavFile = null;
	            	}else {
	        			do
	        			{
	        				// A fresh bean per row; reusing one would make every list entry point
	        				// at the last row's values.
	        				detailBean = new HostDetailBean();
	        				
	        				hostValue = objResultSet.getString("HOST_DATA");
	        				wavFile = objResultSet.getString("WAV_FILE");
	        				
	        				detailBean.setHostData(hostValue);
	        				detailBean.setWavFile(wavFile);
	        				
	        				hostValueMap.add(detailBean);
	        			} while(objResultSet.next());
	            	}
	        	}
	        	else
	        	{
	        		do
	        		{
	        			detailBean = new HostDetailBean();
	        					        			
	        			hostValue = objResultSet.getString("HOST_DATA");
	        			wavFile = objResultSet.getString("WAV_FILE");
	        			
	        			detailBean.setHostData(hostValue);
	        			detailBean.setWavFile(wavFile);        			
	        			
	        			hostValueMap.add(detailBean);
        			} while(objResultSet.next());
	        	}
	           
	        	
	    	}
	    	catch (SQLException e) {
	    			// As in the map variant, failures are logged and the partially filled list is
	    			// returned.
	    			objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
		    } catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
		    }
			finally
			{
				// Closing all the resources
				try
				{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
				}
				catch(Exception e)
				{
					// Close failures are logged only, so the list is still returned.
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				}
			}
	    	return hostValueMap;
		}
		
		/* (non-Javadoc)
		 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getBusinessHour(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
		 */
		public BusinessTime getBusinessHour(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
			// Reads START_TIME and END_TIME from the first row into a BusinessTime. No rows gives
			// null rather than an exception, so callers must check for null.
			String ucid = aSession.getVariableField("session","ucid").getStringValue();
			objLogger.info("[" + ucid
					+ "] [CMMServiceDao] - Info - IVR_BUSINESS_HOUR SQL Query: "
					+ aQuery);
			 ResultSet objResultSet = null;
		     Connection objConnection = null;
		     PreparedStatement objPreparedStatement = null;
		     BusinessTime businessTime = new BusinessTime();
		     
		    	try {
		    		
	                // Fetch the datasource connection
		    			objConnection = objConnectionManager.getDataSource(aSession);
		    		
		               
		                // Get PreparedStatement
		    			objPreparedStatement = objConnection.prepareStatement(aQuery);
		                // Execute the query
		                objResultSet = objPreparedStatement.executeQuery();
		                // The return inside the try still runs the finally block, so resources are
		                // closed before the null reaches the caller.
		                if(objResultSet.next()==false)
		            	{
		                	// No business hours configured
		                	return null;
		            	} 
		               
		                else	{
		                	// Store the start and end time in the bean
		            				            			
		            			businessTime.setStartTime(objResultSet.getString("START_TIME"));
		            			// Only the first row is read; any later rows are ignored.
		            			businessTime.setEndTime(objResultSet.getString("END_TIME"));
		            		}   //end of objresultset is null 
		        	}
		        	catch (SQLException e) {
						objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - "+ "Exception SQLException occured, exception trace: ");
						objLogger.error(e);
						throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
					} catch (Exception e) {
						objLogger.error("["+ ucid + "] [CMMServiceDao] - Error - "+ "Generic Exception has occured, exception message: ");
						objLogger.error(e);
						// Kept for symmetry with the other lookups; in this method the empty case
						// returns null instead.
						if (e instanceof NoRecordsFoundException) {
							throw (NoRecordsFoundException) e;
						} else {
							throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
						}
					}
					finally
					{
						// Closing all the resources
						try
						{
								if(objResultSet!=null)
									objResultSet.close();
								if(objPreparedStatement!=null)
									objPreparedStatement.close();
								if(objConnection!=null)
									objConnection.close();
						}
						catch(Exception e)
						{
							objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
							objLogger.error(e);
							throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
						}
					}
					return businessTime;
              }
		
		/* (non-Javadoc)
		 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getHolidayList(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
		 */
		public boolean getHolidayList(String aQuery, SCESession aSession)
			throws ProgramFault {
			 // The returned boolean is the reverse of "found": true means aQuery returned no row,
			 // false means it returned at least one. Going by the inline comments, a query that
			 // matches today's holiday entry yields false.
			 String ucid;
	         // Fetch the session variable "ucid"
		     ucid = aSession.getVariableField("session","ucid").getStringValue();
		     objLogger.info("[" + ucid
					+ "] [CMMServiceDao] - Info - IVR_HOLIDAY_LIST SQL Query: "
					+ aQuery);
		     // Declared variables
		     ResultSet objResultSet = null;
		     Connection objConnection = null;
		     PreparedStatement objPreparedStatement = null;
		     // The initial true is overwritten on every path that reaches the return, so it only
		     // matters to the compiler.
		     boolean status = true; 
		     
		    	try {
		    		// Fetch the datasource connection
		    		objConnection = objConnectionManager.getDataSource(aSession);
		    		
		    		// Get PreparedStatement
		    		objPreparedStatement = objConnection.prepareStatement(aQuery);
		            // Execute the query
		    		objResultSet = objPreparedStatement.executeQuery();
		    		
		    		// Check if any record was returned or not
		    		if(objResultSet.next()==false)
		    		{	
		    			// no record was returned and indicate this to caller function by setting status to true
		    			status = true;
		    		}
		    		else
		    			// record returned , the today is holiday . Hence indicate this to caller function 
		    			// by setting status to false
		    			status = false;
	        	}
	        	catch (SQLException e) {
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - "
					+ "Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
				} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - "+ "Generic Exception has occured, exception message: ");
					objLogger.error(e);
					// Every non-SQL failure is wrapped, because no no-row exception is raised
					// here.
					throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
				}
				finally
				{  // Closing all the resources
					try
					{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
						objLogger.error(e);
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
				}
				return status;
		}
		
		/* (non-Javadoc)
		 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIVRMenuDetails(java.lang.String, java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
		 */
		public MenuDetails getIVRMenuDetails(String aQuery, String aDefaultQuery,SCESession aSession)	throws ProgramFault {
			// Chooses between two queries for a menu: the primary row is used only when it exists
			// and has a non-blank INTENT; otherwise the default query supplies the name and
			// intent. Null is returned only when the default query also returns nothing.
			String ucid = aSession.getVariableField("session","ucid").getStringValue();
			objLogger.info("[" + ucid
					+ "] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
					+ aQuery);
			ResultSet objResultSet = null;
			Connection objConnection = null;
			PreparedStatement objPreparedStatement = null;
			// Filled from whichever query wins; it is not returned when both queries are empty.
			MenuDetails menuDetails = new MenuDetails();
	    	// The condition below short-circuits. With no row, getString is never called. With a
	    	// row, INTENT null or blank after trimming also selects the default query: "   " falls
	    	// back, "PAY" keeps the primary row.
	    	try {
				// Fetch the datasource connection
			
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
				objResultSet = objPreparedStatement.executeQuery();
				
				// Check if any record was returned or not
            	if(objResultSet.next()==false || objResultSet.getString("INTENT") == null || objResultSet.getString("INTENT").trim().isEmpty())
				{  // Above Query is to check if there is any intent mapped to the event of the menu, if there is
					// no intent mapped then go to secondary query to get the menu description
	    		
					objPreparedStatement.close();
					// The primary statement is closed first, releasing its result set, so the
					// variables can hold the default query's objects for the finally block.
					objPreparedStatement = objConnection.prepareStatement(aDefaultQuery);
	                // Execute the query
					objResultSet = objPreparedStatement.executeQuery();

					if(objResultSet.next()==false)
	    			{
	    				// Both lookups failed to give a usable row; the finally block still closes
	    				// the connection before this null is returned.
	    				return null;
	    			}
					 else
		            	{ // Fetch the Menu Description
						 objLogger.info("[" + ucid
	  							+ "] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
	  							+ "Menu Desc"+objResultSet.getString("IMD_MENU_NAME"));
		            	// The default row's INTENT may itself be null or blank, since no check is
		            	// made on this path.
		            	menuDetails.setMenuDescription(objResultSet.getString("IMD_MENU_NAME"));
		            	// Fetch the intent
		            	menuDetails.setIntent(objResultSet.getString("INTENT"));
		            	}
				}	
				else
            	{	// Fetch the Menu Description
					 objLogger.info("[" + ucid
 							+ "] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
 							+ "Menu Desc"+objResultSet.getString("IMD_MENU_NAME"));
					 // On this path INTENT is known to be non-null and non-blank, because the
					 // condition above checked the same row.
					 menuDetails.setMenuDescription(objResultSet.getString("IMD_MENU_NAME"));
	            	// Fetch the intent
	            	menuDetails.setIntent(objResultSet.getString("INTENT"));
            	}
        	}
        	catch (SQLException e) {
        		objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
				objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e);
				// Everything, including unexpected runtime errors, becomes a ProgramFault; there
				// is no no-row exception on either path.
				throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
			}
			finally
			{  // Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
			return menuDetails;
		}
		
		
		
		/* (non-Javadoc)
		 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIVRMenuDetails(java.lang.String, java.lang.String)
		 */
		@Override
		public MenuDetails getIVRMenuDetails(String aQuery, String aDefaultQuery)	throws ProgramFault {
			// Same primary-then-default logic as the session overload, but with no session: the
			// default data source is selected by the empty string, and log lines have no ucid,
			// which is why they begin with a bare "]".
			objLogger.info("] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
					+ aQuery);
			ResultSet objResultSet = null;
			Connection objConnection = null;
			PreparedStatement objPreparedStatement = null;
			MenuDetails menuDetails = new MenuDetails();
	    	try {
				// Fetch the default datasource connection
				objConnection = objConnectionManager.getDataSource("");
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
				objResultSet = objPreparedStatement.executeQuery();
				
				// Check if any record was returned or not
            	if(objResultSet.next()==false || objResultSet.getString("INTENT") == null || objResultSet.getString("INTENT").trim().isEmpty())
				{  // Above Query is to check if there is any intent mapped to the event of the menu, if there is
					// no intent mapped then go to secondary query to get the menu description
	    		
					objPreparedStatement.close();
					// As in the session overload, the primary statement is closed before the
					// default query is prepared on the same connection.
					objPreparedStatement = objConnection.prepareStatement(aDefaultQuery);
	                // Execute the query
					objResultSet = objPreparedStatement.executeQuery();

					if(objResultSet.next()==false)
	    			{
	    				// Null is returned only when the default query also yields no row.
	    				return null;
	    			}
					 else
		            	{ // Fetch the Menu Description
						 objLogger.info("] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
	  							+ "Menu Desc"+objResultSet.getString("IMD_MENU_NAME"));
		            	menuDetails.setMenuDescription(objResultSet.getString("IMD_MENU_NAME"));
		            	// Fetch the intent
		            	menuDetails.setIntent(objResultSet.getString("INTENT"));
		            	}
				}	
				else
            	{	// Fetch the Menu Description
					 // The primary row here has a non-blank INTENT, as checked by the condition
					 // above.
					 objLogger.info("] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
 							+ "Menu Desc"+objResultSet.getString("IMD_MENU_NAME"));
					 menuDetails.setMenuDescription(objResultSet.getString("IMD_MENU_NAME"));
	            	// Fetch the intent
	            	menuDetails.setIntent(objResultSet.getString("INTENT"));
            	}
        	}
        	catch (SQLException e) {
        		objLogger.error("] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
				objLogger.error("] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e);
				throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
			}
			finally
			{  // Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
			return menuDetails;
		}


	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIVRMenuListDetails(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public HashMap<String, MenuDetails> getIVRMenuListDetails(String aQuery,
			SCESession aSession) throws ProgramFault {
		// Maps every row's IMD_MENU_ID to a MenuDetails holding the menu name and intent. An empty
		// result returns an empty map, not an exception, and the INTENT value is stored as is,
		// null or blank included.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
				+ aQuery);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		HashMap<String,MenuDetails> menuDetail = new HashMap<String,MenuDetails>();
		MenuDetails menuDetails = null;
		String menuID = null;		
    	try {
			// Fetch the datasource connection
		
			objConnection = objConnectionManager.getDataSource(aSession);
            // Get PreparedStatement
			objPreparedStatement = objConnection.prepareStatement(aQuery);
            // Execute the query
			objResultSet = objPreparedStatement.executeQuery();
			
			// Check if any record was returned or not
        	if(objResultSet.next()==false) // if no record is returned then return the empty map
			{  
        		// The finally block still runs after this return and closes the result set,
        		// statement and connection.
        		return menuDetail;
			}	
			else
        	{	
        		do{
        			// A new bean per row so each map entry holds its own row's values.
        			menuDetails = new MenuDetails();
        			
        			objLogger.info("[" + ucid
  							+ "] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
  							+ "Menu Desc"+objResultSet.getString("IMD_MENU_NAME"));
        			
        			menuID = objResultSet.getString("IMD_MENU_ID");
        			objLogger.info("[" + ucid+ "] [CMMServiceDao] - debug - IVR_MENU_ID value: "+menuID);
					 
					 menuDetails.setMenuDescription(objResultSet.getString("IMD_MENU_NAME"));
					 menuDetails.setIntent(objResultSet.getString("INTENT"));
					 // A repeated IMD_MENU_ID replaces the earlier entry: rows (M1,"Main") then
					 // (M1,"Other") leave M1 mapped to "Other".
					 menuDetail.put(menuID,menuDetails);
					
        		}
        		while(objResultSet.next());
        	}
    	}
    	catch (SQLException e) {
    		objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e);
			throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
		}
		finally
		{  // Closing all the resources
			try
			{
				if(objResultSet!=null)
					objResultSet.close();
				if(objPreparedStatement!=null)
					objPreparedStatement.close();
				if(objConnection!=null)
					objConnection.close();
			}
			catch(Exception e)
			{
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return menuDetail;
	}

	
	/**
	 * Adds synonym to the given set only when it is non-null and not blank after trimming, then
	 * returns the same set. The value is stored untrimmed, so " Pay" and "Pay" count as two
	 * entries, while a second "Pay" is absorbed by the HashSet. Example: " ", null, "Pay", "Pay"
	 * leave {Pay}.
	 */
	public HashSet<String> addSynonyms(String synonym , HashSet<String> synonymsList){
		if((synonym!=null)&&(!synonym.trim().equals(""))){
			synonymsList.add(synonym);
		}		
		return synonymsList;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getPromotions(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public List<Promotion> getPromotions(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Maps every row into a Promotion, eight columns each, in result order. An empty table
		// throws NoRecordsFoundException rather than returning an empty list.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - getPromotions Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     Promotion promotion = null;
	     ArrayList<Promotion> promotions = new ArrayList<Promotion>();
	    
	    	try {
	    		// Fetch the datasource connection 	
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            
	            if(objResultSet.next()==false)
            	{
            		// throw an exception if no promotion is found
            		throw new NoRecordsFoundException("No Promotions found in the table ");
            	}
            	else
            	{   // if records exist fetch all those and keep in an array list of promotions
            		do
	        		{  
            			// A fresh Promotion per row keeps list entries independent.
            			promotion = new Promotion();
            			
            			// PROMOTION_NUMBER is read as an int and turned into text by
            			// concatenation, so 7 becomes "7". JDBC's getInt returns 0 for SQL NULL,
            			// so a missing number becomes "0".
            			promotion.setPromotionNumber(""+objResultSet.getInt("PROMOTION_NUMBER"));
            			promotion.setPromotionDescription(objResultSet.getString("PROMOTION_DESC"));
            			promotion.setPromotionWavFIle(objResultSet.getString("PROMOTION_WAVFILE"));
            			promotion.setPromotionDescWavFIle(objResultSet.getString("PROMOTION_DESC_WAVFILE"));
            			promotion.setFaxEnabled(objResultSet.getString("FAX_ENABLED"));
            			promotion.setFaxPDFFile(objResultSet.getString("FAX_PDFFILE"));
            			promotion.setAgentGroup(objResultSet.getString("AGENT_GROUP"));
            			promotion.setOverseasEnabled(objResultSet.getString("OVERSEAS_ENABLED"));
	        			
	        			promotions.add(promotion);
	        		} while(objResultSet.next());
            	}   //end of objresultset is null 
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return promotions;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getTransactionSynonyms(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public HashMap<String, HashSet<String>> getTransactionSynonyms(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Builds, per row, a set of up to ten non-blank synonyms from SYNONYM_ONE to SYNONYM_TEN
		// and stores it under that row's TRANSACTIONNAME. An empty result throws
		// NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - getTransactionSynonyms Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     HashMap<String, HashSet<String>> synonyms = new HashMap<String, HashSet<String>>();
	     HashSet<String> synList = null;
	     String transactionName = null;
	     String synonym = null;
	   
	     
	    try {
	    		// Fetch the datasource connection 	
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            
	            if(objResultSet.next()==false)
            	{
            		// throw an exception if no transaction synonym is found
            		throw new NoRecordsFoundException("No transactions synonym found in the table ");
            	}
            	else
            	{   // if records exist fetch all those and keep them in a map keyed by transaction name
            		do
	        		{  
            			// A new set per row so synonyms from different transactions never mix.
            			synList = new HashSet<String>();
            			

            			transactionName = objResultSet.getString("TRANSACTIONNAME");
            			// addSynonyms methods adds each syn one by one to synList and if the syn is null it wont add
            			synonym = objResultSet.getString("SYNONYM_ONE");
            			// addSynonyms returns the same set it receives, so these reassignments
            			// keep one set per row while skipping null and blank columns.
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_TWO");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_THREE");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_FOUR");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_FIVE");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_SIX");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_SEVEN");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_EIGHT");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_NINE");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_TEN");
            			synList = addSynonyms(synonym, synList);
            			
            			// A repeated TRANSACTIONNAME replaces the earlier set rather than merging:
            			// rows (T,{a}) then (T,{b}) leave T mapped to {b}.
            			synonyms.put(transactionName, synList);
            						
	        		} while(objResultSet.next());
            	}   //end of objresultset is null 
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return synonyms;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getVIPDetails(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public VIPDetails getVIPDetails(String aQuery, SCESession aSession, String... aValues)
			throws ProgramFault, NoRecordsFoundException {
		// Binds the caller's values by position, then copies seven columns of the first row into
		// the VIPDetails bean. Later rows are ignored, and an empty result throws
		// NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - getVIPDetails Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     // Created before the query, but returned only when a row was found.
	     VIPDetails vipDetails = new VIPDetails();
	    
	    	try {
	    		// Fetch the datasource connection 	
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
				// Positions start at 1, so aValues[0] fills the first ? in aQuery.
				for (int i = 0; i < aValues.length; i++)
					objPreparedStatement.setString(i + 1, aValues[i]);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            
	            if(objResultSet.next()==false)
            	{
            		// throw an exception if no vip info
            		throw new NoRecordsFoundException("No vip details found in the table ");
            	}
            	else
            	{   // fetch the vip details and keep in vipdetails bean
            			// Only the first matching row is used, even if the bound values match
            			// several.
            			vipDetails.setName(objResultSet.getString("VIP_NAME"));
            			vipDetails.setCompanyName(objResultSet.getString("COMPANY_NAME"));
            			vipDetails.setCif(objResultSet.getString("CIF"));
            			vipDetails.setAuthenticationType(objResultSet.getString("AUTHENTICATION_TYPE"));
            			vipDetails.setAssignedSM(objResultSet.getString("ASSIGNED_SM"));
            			vipDetails.setRoutingGroup(objResultSet.getString("ROUTING_GROUP"));
            			vipDetails.setLanguage(objResultSet.getString("LANGUAGE"));
            		
            	}   //end of objresultset is null 
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return vipDetails;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getExchangeRateMenuDetails(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public HashMap<String, ExchangeRateMenuDetail> getExchangeRateMenuDetails(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Builds one ExchangeRateMenuDetail per row, with code, name, wav file and a set of up to
		// ten non-blank synonyms, and keys it by CURRENCY_CODE. An empty result throws
		// NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - getExchangeRateMenuDetails Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     ExchangeRateMenuDetail menuDetail = null;
	     String currencyCode = null;
	     HashMap<String, ExchangeRateMenuDetail> rateMenuDetails = new HashMap<String, ExchangeRateMenuDetail>();
	     HashSet<String> synList = null;
	     String synonym = null;
	   
	     
	    try {
	    		// Fetch the datasource connection 	
				objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Execute the query
	            objResultSet = objPreparedStatement.executeQuery();
	            
	            if(objResultSet.next()==false)
            	{
            		// throw an exception if no such currency description is found
            		throw new NoRecordsFoundException("No Exchange Rate Menu items found in the table ");
            	}
            	else
            	{   // if records exist fetch all those and keep them in a map keyed by currency code
            		do
	        		{  
            			// The synonym set and the bean are both new on every row, so no entry
            			// shares a set with another.
            			synList = new HashSet<String>();
            			menuDetail = new ExchangeRateMenuDetail();

            			currencyCode= objResultSet.getString("CURRENCY_CODE");
            			menuDetail.setCurrencyCode(currencyCode);
            			menuDetail.setCurrencyName(objResultSet.getString("CURRENCY_NAME"));
            			menuDetail.setWavFile(objResultSet.getString("WAV_FILE"));
            			// addSynonyms methods adds each synonym one by one to synList and if the syn is null it wont add
            			synonym = objResultSet.getString("SYNONYM_ONE");
            			// Null and blank synonym columns are skipped by addSynonyms; repeated
            			// values collapse in the set.
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_TWO");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_THREE");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_FOUR");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_FIVE");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_SIX");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_SEVEN");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_EIGHT");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_NINE");
            			synList = addSynonyms(synonym, synList);
            			synonym = objResultSet.getString("SYNONYM_TEN");
            			synList = addSynonyms(synonym, synList);

            			menuDetail.setSynonymList(synList);
            			
            			// A repeated CURRENCY_CODE replaces the earlier entry, so only the last
            			// row for each code survives.
            			rateMenuDetails.put(currencyCode,menuDetail);
            						
	        		} while(objResultSet.next());
            	}   //end of objresultset is null 
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return rateMenuDetails;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIntent(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public String getIntent(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Returns the INTENT column of the first row. A row whose INTENT is SQL NULL returns null,
		// so a null result does not always mean no row was found; no rows throws
		// NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_MENU_DESC SQL Query: "
				+ aQuery);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		String intent = null;
		
		try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	               
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
            		throw new NoRecordsFoundException("No Intent found in the table ");
            	}
            	else
            	{   
	        		   // Later rows, if any, are not read.
	        		   intent = objResultSet.getString("INTENT");
	        		   
            	}   
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					// This close failure is logged at info level before being wrapped, unlike the
					// error-level logging of the catches above.
					objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return intent;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIVRBillOrg(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public IVRBillOrganization getIVRBillOrg(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Copies five columns of the first row into an IVRBillOrganization. An empty result throws
		// NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - getServiceCodes Query: "
				+ aQuery);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		IVRBillOrganization ivrBillOrg = new IVRBillOrganization();
	     
		
		try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
            		throw new NoRecordsFoundException("No service codes found in the table ");
            	}
            	else
            	{
	        			// Only the first row is read; this lookup expects aQuery to pick a single
	        			// code.
	        			ivrBillOrg.setCode(objResultSet.getString("CODE"));
	        			ivrBillOrg.setLang(objResultSet.getString("LANG"));
	        			ivrBillOrg.setPhrBill(objResultSet.getString("PHR_BILL"));
	        			ivrBillOrg.setDigits(objResultSet.getString("DIGITS"));
	        			ivrBillOrg.setAlgoCheck(objResultSet.getString("ALGO_CHECK"));
            	}   //end of objresultset is null 
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return ivrBillOrg;
	}

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getIVRBillOrganizations(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public ArrayList<IVRBillOrganization> getIVRBillOrganizations(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Returns one IVRBillOrganization per row in result order. The column mapping differs from
		// getIVRBillOrg: BILLING_ORG_CODE fills the code, WAVFILE fills phrBill, and LANG is not
		// read, so the language stays at the bean's default.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - getIVRBillOrganizations Query: "
				+ aQuery);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		ArrayList<IVRBillOrganization> organizations = new ArrayList<IVRBillOrganization>();
		IVRBillOrganization ivrBillOrg = null;
	     
		
		try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
            		throw new NoRecordsFoundException("No payee codes found in the table ");
            	}
            	else
            	{
            		do{

            			// A new bean per row so list entries stay independent.
            			ivrBillOrg = new IVRBillOrganization();

            			ivrBillOrg.setCode(objResultSet.getString("BILLING_ORG_CODE"));
            			ivrBillOrg.setPhrBill(objResultSet.getString("WAVFILE"));
            			ivrBillOrg.setDigits(objResultSet.getString("DIGITS"));
            			ivrBillOrg.setAlgoCheck(objResultSet.getString("ALGO_CHECK"));

            			organizations.add(ivrBillOrg);
            		}while(objResultSet.next());
            	}   //end of objresultset is null 
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return organizations;
	}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getVDN(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public String getVDN(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Returns the VDN column of the first row, or throws NoRecordsFoundException when aQuery
		// returns nothing. A SQL NULL VDN comes back as null.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - GBL_INTENTSKILL_MAPPING SQL Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		String vdn = null;

		
		try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	               
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
	            	throw new NoRecordsFoundException("No VDN found in the table ");
            	}
            	else
            	{   
	        		  vdn= objResultSet.getString("VDN");
            	}   
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return vdn;
	}
	
	/**
	 * Binds the caller's values and returns "No" when no row matches; otherwise it returns
	 * INSERT_TIME and INSERT_DATE of the first row joined by a hyphen. No exception signals an
	 * empty result, so callers compare against "No".
	 */
	public String checkActiveSessionForCIF(String aQuery, SCESession aSession, String... aValues) throws ProgramFault {

		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_ACTIVE_SESSION SQL Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// The default covers the empty case; it is set again in that branch below.
		String status = "No";
		
		try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            for (int i = 0; i < aValues.length; i++)
	            	objPreparedStatement.setString(i + 1, aValues[i]);
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
	            	 status = "No";
            	}
            	else
            	{   
	        		  // String concatenation turns SQL NULL columns into the text "null": a time T
	        		  // with a missing date gives "T-null".
	        		  status = objResultSet.getString("INSERT_TIME")+"-"+objResultSet.getString("INSERT_DATE");
            	}   
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
						// Every non-SQL failure is wrapped, because an empty result is not an
						// error here.
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return status;
	
	}

	/**
	 * Runs an INSERT or DELETE with the caller's values bound by position and returns the affected
	 * row count from executeUpdate, for example 0 when nothing matched the delete.
	 */
	public int insertorDeleteActiveSessionDetail(String aQuery, SCESession aSession, String... aValues) throws ProgramFault {

		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_ACTIVE_SESSION SQL Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// Left unassigned on purpose: every path reaching the return either assigns it from
		// executeUpdate or throws, which satisfies Java's definite-assignment rule.
		int status;
	   
		
	    	try {
	    		// Fetch the datasource connection
	    		objConnection = objConnectionManager.getDataSource(aSession);
	            // Get PreparedStatement
	    		objPreparedStatement = objConnection.prepareStatement(aQuery);
	    		// The first value fills the first ?, the second the second ?, and so on.
	    		for (int i = 0; i < aValues.length; i++)
	    			objPreparedStatement.setString(i + 1, aValues[i]);
	            // Execute the Query
	    		status = objPreparedStatement.executeUpdate();
	    	} catch (SQLException e) {
			objLogger
					.error("["
							+ ucid
							+ "] [CMMServiceDao] - Error - "
							+ "Exception SQLException occured, exception trace: "
							+ e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, "
					+ "exception trace: ", e);
		} catch (Exception e) {
			objLogger
					.error("["
							+ ucid
							+ "] [CMMServiceDao] - Error - "
							+ "Generic Exception has occured, exception message: "
							+ e.getMessage());
			throw ProgramFault.wrap(
					"Generic Exception has occured, exception message:", e);
		}
	    	finally{
	    		try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
			}
	    	return status;
		
	}

	/**
	 * Runs two fixed queries on one connection: the call-history row for this call's ucid gives
	 * the DNIS and transfer VDN, then the DNIS is looked up to get the entity. Either lookup
	 * coming back empty throws NoRecordsFoundException, and the two cases differ only in the
	 * message.
	 */
	public CallDetails getCallInfo(SCESession aSession) throws ProgramFault,
	NoRecordsFoundException {
		String ucid;
		String dnis;
		String entity;
		
		ucid = aSession.getVariableField("session","ucid").getStringValue();
		// Unlike the other methods, the SQL here is built in and the ucid is bound as the call
		// reference, so callers pass only the session.
		String query = "SELECT ICH_DNIS,TRANSFER_VDN FROM dbo.IVR_CALL_HISTORY WHERE ICH_CALLREFID = ?";
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - dbo.IVR_CALL_HISTORY SQL Query: "
				+ query);
	
	ResultSet objResultSet = null;
	Connection objConnection = null;
	PreparedStatement objPreparedStatement = null;
	// Stays null until the first query finds a row; on a normal return it always carries both the
	// transfer VDN and the entity.
	CallDetails callDetails = null;
	dnis = null;
	entity = null;

	
	try {
		// Fetch the datasource connection 
		objConnection = objConnectionManager.getDataSource(aSession);
        // Get PreparedStatement
		objPreparedStatement = objConnection.prepareStatement(query);
		objPreparedStatement.setString(1, ucid);
        // Execute the query
        objResultSet = objPreparedStatement.executeQuery();
        if(objResultSet.next()==false)
    	{
        	// Throw exception if the call is not found in the call history table
        	throw new NoRecordsFoundException("No record found in the call history table ");
    	}
    	else
    	{  
    		callDetails = new CallDetails();
    		// The DNIS is kept in a local only to feed the second query's parameter.
    		dnis = objResultSet.getString("ICH_DNIS");
    		callDetails.setTransferVDN(objResultSet.getString("TRANSFER_VDN"));
    		query = "SELECT ENTITY FROM dbo.IVR_IW_DNIS_CONTEXT WHERE DNIS = ?";
    		objLogger.info("[" + ucid
    				+ "] [CMMServiceDao] - Info - dbo.IVR_IW_DNIS_CONTEXT SQL Query: "
    				+ query);
			// Closing the first statement also closes its result set, freeing both variables for
			// the DNIS lookup on the same connection.
			objPreparedStatement.close();
			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, dnis);
			objResultSet = objPreparedStatement.executeQuery();
			// A call found in history but with an unknown DNIS still fails as a whole: the partly
			// filled callDetails is not returned.
			if(objResultSet.next()==false){
				throw new NoRecordsFoundException("No Context found for DNIS");
			}
			entity = objResultSet.getString("ENTITY");
			callDetails.setEntity(entity);
    	}   
	}
	catch (SQLException e) {
		objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
		throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
	} catch (NoRecordsFoundException e) {
			throw e;
	} catch (Exception e) {
			objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ e.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
	}
	finally
	{
		// Closing all the resources
		try
		{
			if(objResultSet!=null)
				objResultSet.close();
			if(objPreparedStatement!=null)
				objPreparedStatement.close();
			if(objConnection!=null)
				objConnection.close();
		}
		catch(Exception e)
		{
			objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
			throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
		}
}
	
return callDetails;
}

	@Override
	public HashMap<String, CEPDetails> getCEPEventAction(String aQuery,
			SCESession aSession) throws ProgramFault, NoRecordsFoundException {
		// Maps each row's BIN to a CEPDetails holding the intent and transfer status. Null or
		// blank BINs share the key "NA", and an empty result throws NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_CEPEVENT_DETAILS SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     // This initial bean is never stored; each row replaces it with a fresh one.
	     CEPDetails cepDetails = new CEPDetails();
	     HashMap<String,CEPDetails> cepDetailsMap =new HashMap<String,CEPDetails>();
	     String bin = null;
	     
	    	try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	    		
	    		objPreparedStatement = objConnection.prepareStatement(aQuery);
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
            		throw new NoRecordsFoundException("No Activity for the Event ");
            	}
            	else
            	{
	        			do{
	        				
	        				// Example: BIN "4111" keys its own entry, while BIN null or "  "
	        				// becomes "NA".
	        				bin = objResultSet.getString("BIN");
	        				
	        				// Rows without a BIN are stored under "NA"
	        				if(bin== null || bin.trim().isEmpty())
	        					bin = "NA";
	            			cepDetails = new CEPDetails();
	            			cepDetails.setIntent(objResultSet.getString("INTENT"));
	            			cepDetails.setTransferStatus(objResultSet.getString("TRANSFER_STATUS"));
	            			
	            			// A repeated key replaces the earlier entry, so of several rows with
	            			// no BIN only the last one survives under "NA".
	            			cepDetailsMap.put(bin,cepDetails);
	        				}while(objResultSet.next());
            	}
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
					
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return cepDetailsMap;
		
	}

	@Override
	public HashMap<String, String> getGenericParameters(String aQuery,
			SCESession aSession) throws ProgramFault, NoRecordsFoundException{
		
		// Loads every PARAMETER and VALUE pair into a map. An empty result throws
		// NoRecordsFoundException, so a normal return always has at least one entry.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - IVR_GENERIC_CONFIG SQL Query: "
				+ aQuery);
		 ResultSet objResultSet = null;
	     Connection objConnection = null;
	     PreparedStatement objPreparedStatement = null;
	     // Left null until a row is found; the no-row path throws before the map would be needed.
	     HashMap<String,String> genericParameters = null;
	     
	    	try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	    		
	    			
		    		objPreparedStatement = objConnection.prepareStatement(aQuery);
		    	
		            objResultSet = objPreparedStatement.executeQuery();
		            if(objResultSet.next()==false)
	            	{
	            		throw new NoRecordsFoundException("No ivr generic configuration Found");
	            	}
	            	else
	            	{
	            		genericParameters = new HashMap<String,String>();
		        			do{
		        				// A repeated PARAMETER keeps the last VALUE; SQL NULLs become null
		        				// keys or values, which HashMap accepts.
		        				genericParameters.put(objResultSet.getString("PARAMETER"),objResultSet.getString("VALUE"));
		        				}while(objResultSet.next());
	            	}
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					// No logging in this method's catches; failures are only wrapped or passed on.
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
					
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					// Close failures are wrapped without logging, replacing any pending result.
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return genericParameters;
		
	}

	@Override
	public String getEnrollmentEligiblityFlag(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		String ucid;
		String dnis;
		
		ucid = aSession.getVariableField("session","ucid").getStringValue();
		// The DNIS is read only to enrich the no-row message; aQuery is executed without bound
		// parameters, so any DNIS filter must already be in its text.
		dnis = aSession.getVariableField("session","dnis").getStringValue();
	objLogger.info("[" + ucid
			+ "] [CMMServiceDao] - Info - VB_ENROLMENT_ELIGIBLITY SQL Query: "
			+ aQuery);
	
	ResultSet objResultSet = null;
	Connection objConnection = null;
	PreparedStatement objPreparedStatement = null;
	String enrollmentFlag = null;
	
	try {
		// Fetch the datasource connection 
		objConnection = objConnectionManager.getDataSource(aSession);
        // Get PreparedStatement
		objPreparedStatement = objConnection.prepareStatement(aQuery);
        // Execute the query
        objResultSet = objPreparedStatement.executeQuery();
        // An empty result is reported with the session's DNIS in the message to help trace which
        // number had no flag.
        if(objResultSet.next()==false)
    	{
        	// Throw exception if no eligibility flag is found for the DNIS
        	throw new NoRecordsFoundException("No eligiblity flag found in the table for DNIS: "+dnis);
    	}
    	else
    	{
    		// Reads the EnrollmentFlag column of the first row only; a SQL NULL flag is returned
    		// as null.
    		enrollmentFlag = objResultSet.getString("EnrollmentFlag");
    	}   
	}
	catch (SQLException e) {
		objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
		objLogger.error(e);
		throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
	} catch (Exception e) {
			objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			if (e instanceof NoRecordsFoundException) {
				throw (NoRecordsFoundException) e;
			} else {
				throw ProgramFault.wrap(
						"Generic Exception has occured, exception message:",
						e);
			}
	}
	finally
	{
		// Closing all the resources
		try
		{
			if(objResultSet!=null)
				objResultSet.close();
			if(objPreparedStatement!=null)
				objPreparedStatement.close();
			if(objConnection!=null)
				objConnection.close();
		}
		catch(Exception e)
		{
			objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
		}
}
	
return enrollmentFlag;
}
	
	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getCallHistoryDetails(java.lang.String, java.lang.String, java.lang.String)
	 */
	
	public CallHistory getCallHistoryDetails(String aQuery, String aDNIS, String aUCID) throws ProgramFault,
	NoRecordsFoundException {
	// Needs no session: aDNIS picks the data source passed to getDataSource and aUCID is used only
	// in log lines. Copies CIF, PHONE_CODE and CUSTOMER_SEGMENT of the first row into a
	// CallHistory, and throws NoRecordsFoundException when no row matches.
	objLogger.info("[" + aUCID
			+ "] [CMMServiceDao] - Info - IVR_GENERIC_CONFIG SQL Query: "
			+ aQuery);
	 ResultSet objResultSet = null;
     Connection objConnection = null;
     CallHistory callHistory = new CallHistory();
     String cifNumber = null;
     String phoneCode = null;
     String customerSegment = null;
     // A plain Statement is used instead of a PreparedStatement, so aQuery runs as complete text
     // with nothing bound.
     Statement objStatement = null;
     
    	try {
    		objConnection = objConnectionManager.getDataSource(aDNIS);
    			
    			objStatement = objConnection.createStatement();
	            objResultSet = objStatement.executeQuery(aQuery);
	            
	            if(objResultSet.next()==false)
            	{
            		throw new NoRecordsFoundException("No Record Found");
            	}
            	else
            	{
            		// Only the first row is read; later rows are ignored.
            		cifNumber  = objResultSet.getString("CIF");
            		phoneCode  = objResultSet.getString("PHONE_CODE");
            		customerSegment  = objResultSet.getString("CUSTOMER_SEGMENT");
            		callHistory.setCif(cifNumber);
            		callHistory.setPhoneCode(phoneCode);
            		callHistory.setCustomerSegment(customerSegment);
            	}
        	}
    	catch (SQLException e) {
			objLogger.error("["+ aUCID+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
		} catch (Exception e) {
				// No logging on this path: the no-row case is rethrown unwrapped and anything else
				// is wrapped.
				if (e instanceof NoRecordsFoundException) {
					throw (NoRecordsFoundException) e;
				} else {
					throw ProgramFault.wrap(
							"Generic Exception has occured, exception message:",
							e);
				}
				
		}
		finally
		{
			// Closing all the resources
			try
			{
				if(objResultSet!=null)
					objResultSet.close();
				// The close sequence checks the plain Statement here, matching the different
				// statement type used above.
				if(objStatement!=null)
					objStatement.close();
				if(objConnection!=null)
					objConnection.close();
			}
			catch(Exception e)
			{
				throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
	}
		
	return callHistory;
	
}

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getFavouriteTransaction(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	
	public HashMap<String, ArrayList<IntentMap>> getFavouriteTransaction(String aQuery, SCESession aSession, String... aValues)
			throws ProgramFault, NoRecordsFoundException {
		// Binds the caller's values and groups the rows by IntentName, so each intent maps to a
		// list of IntentMap entries with their closed date and time, in row order. An empty result
		// throws NoRecordsFoundException.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - dbo.GBL_IntentMapping SQL Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		String favorite = null;
		HashMap<String,ArrayList<IntentMap>> intentsListMap = new HashMap<String,ArrayList<IntentMap>>();
		ArrayList<IntentMap> intentMaps = null;
		IntentMap intentMap = null;
		
		try {
	    		objConnection = objConnectionManager.getDataSource(aSession);
	               
	            objPreparedStatement = objConnection.prepareStatement(aQuery);
	            // Positions start at 1, so aValues[0] fills the first ? in aQuery.
	            for (int i = 0; i < aValues.length; i++)
	            	objPreparedStatement.setString(i + 1, aValues[i]);
	            
	            objResultSet = objPreparedStatement.executeQuery();
	            if(objResultSet.next()==false)
            	{
	            	throw new NoRecordsFoundException("No Intent Found ");
            	}
            	else
            	{   
            		
            		do{
            			
            			// A new IntentMap per row; each list entry keeps its own row's closed date
            			// and time.
            			intentMap = new IntentMap(); 
            			favorite = objResultSet.getString("IntentName");
            			intentMap.setIntentName(favorite);
            			intentMap.setClosedDate(objResultSet.getString("ClosedDate"));
            			intentMap.setClosedTime(objResultSet.getString("ClosedTime"));            			
            			
            			// Trace: rows (Pay,d1), (Pay,d2), (Transfer,d3) give {Pay=[d1,d2],
            			// Transfer=[d3]}. A null IntentName is grouped under the null key.
            			if(intentsListMap.containsKey(favorite)){
            				intentMaps = intentsListMap.get(favorite);            			
	        		  	 	intentMaps.add(intentMap);
            			}else{
            				intentMaps = new ArrayList<IntentMap>();
            				intentMaps.add(intentMap);
            			}
        			  	 
        			  	// For an existing key this stores back the same list; for a new key it
        			  	// adds the list just created.
        			  	intentsListMap.put(favorite,intentMaps);
            			}while(objResultSet.next());   
        		  	
            	}   
	        	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
				// Closing all the resources
				try
				{
					if(objResultSet!=null)
						objResultSet.close();
					if(objPreparedStatement!=null)
						objPreparedStatement.close();
					if(objConnection!=null)
						objConnection.close();
				}
				catch(Exception e)
				{
					objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(e);
					throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
				}
		}
			
		return intentsListMap;
	}

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getSrcTierDetails(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public SrcTierDetails getSrcTierDetails(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Reads the routingLevel column of the first row into an SrcTierDetails. An empty result
		// throws NoRecordsFoundException, and a SQL NULL routing level is stored as null.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - dbo.SRC_TIER_DETAILS SQL Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		SrcTierDetails srcTierDetails = new SrcTierDetails();
		String routingLevel = null;
		
		try {
			// Fetch the datasource connection 
				objConnection = objConnectionManager.getDataSource(aSession);
			// Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	    	 // Execute the query
				objResultSet = objPreparedStatement.executeQuery();
	        
				if(objResultSet.next()==false){
	        	// Throw exception if no tier record is found in the table
					throw new NoRecordsFoundException("No Record Found ");
				}
				else{
					// Later rows are ignored; only the first row's routing level is kept.
					routingLevel = objResultSet.getString("routingLevel");
					srcTierDetails.setRoutingLevel(routingLevel);
				}
	        
	    	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
					// Closing all the resources
					try
					{
							if(objResultSet!=null)
								objResultSet.close();
							if(objPreparedStatement!=null)
								objPreparedStatement.close();
							if(objConnection!=null)
								objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
						objLogger.error(e);
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
			}
			return srcTierDetails;
	    
	}

	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getSrlTierDetails(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	
	@Override
	public SrlTierDetails getSrlTierDetails(String aQuery, SCESession aSession)
			throws ProgramFault, NoRecordsFoundException {
		// Same shape as getSrcTierDetails, producing an SrlTierDetails from the first row's
		// routingLevel, with NoRecordsFoundException when nothing matches.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - dbo.SRL_TIER_DETAILS SQL Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		SrlTierDetails srlTierDetails = new SrlTierDetails();
		String routingLevel = null;
		
		try {
			// Fetch the datasource connection 
				objConnection = objConnectionManager.getDataSource(aSession);
			// Get PreparedStatement
				objPreparedStatement = objConnection.prepareStatement(aQuery);
	    	 // Execute the query
				objResultSet = objPreparedStatement.executeQuery();
	        
				if(objResultSet.next()==false){
	        	// Throw exception if no tier record is found in the table
					throw new NoRecordsFoundException("No Record Found ");
				}
				else{
					// Only the first row is read.
					routingLevel = objResultSet.getString("routingLevel");
					srlTierDetails.setRoutingLevel(routingLevel);
				}
	        
	    	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					if (e instanceof NoRecordsFoundException) {
						throw (NoRecordsFoundException) e;
					} else {
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					}
			}
			finally
			{
					// Closing all the resources
					try
					{
						if(objResultSet!=null)
							objResultSet.close();
						if(objPreparedStatement!=null)
							objPreparedStatement.close();
						if(objConnection!=null)
							objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
						objLogger.error(e);
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
			}
			return srlTierDetails;
	}


	/* (non-Javadoc)
	 * @see com.jaltatia.aps.selfservice.dao.CMMServiceDao#getCustomerDetails(java.lang.String, com.jaltatia.sce.runtimecommon.SCESession)
	 */
	@Override
	public CustomerDetails getCustomerDetails(String aQuery,
			 SCESession aSession, String... aValues) throws ProgramFault {
		// Binds the caller's values and copies four columns of the first row into a new
		// CustomerDetails. No matching row returns null with an info log instead of an exception,
		// so callers must check for null.
		String ucid = aSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("[" + ucid
				+ "] [CMMServiceDao] - Info - dbo.IVR_CustomerDetails, Query: "
				+ aQuery);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// Stays null unless a row is found, and that null is the empty-result signal.
		CustomerDetails customerDetails = null;
		
		try {
			// Fetch the datasource connection 
				objConnection = objConnectionManager.getDataSource(aSession);
	    	 // Get PreparedStatement
	    	    objPreparedStatement = objConnection.prepareStatement(aQuery);
	    	    // The first value fills the first ? in aQuery, the second the second, and so on.
	    	    for (int i = 0; i < aValues.length; i++)
	    	    	objPreparedStatement.setString(i + 1, aValues[i]);
	    	 // Execute the query
				objResultSet = objPreparedStatement.executeQuery();
	        
	    	 // Log and return null if no customer record is found
				if(objResultSet.next()==false)
				{
					objLogger.info("["+ ucid+ "] [CMMServiceDao] - Info No Record found");
				}
				else{
					// The bean is created only when a row exists, so a non-null return always
					// holds one row's data.
					customerDetails = new CustomerDetails();
					customerDetails.setCorpCIN(objResultSet.getString("CorpCIN"));
					customerDetails.setRepCIN(objResultSet.getString("RepCIN"));
					customerDetails.setDeadline(objResultSet.getString("Deadline"));
					customerDetails.setIdealAccess(objResultSet.getString("IDEALAccess"));
				}
	        
	    	}
	    	catch (SQLException e) {
				objLogger.error("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Exception SQLException occured, "	+ "exception trace: ", e);
			} catch (Exception e) {
					objLogger.error("["+ ucid	+ "] [CMMServiceDao] - Error - Generic Exception has occured, exception message: ");
					objLogger.error(e);
					
						// With no no-row exception in this method, every non-SQL failure is
						// wrapped.
						throw ProgramFault.wrap(
								"Generic Exception has occured, exception message:",
								e);
					
			}
			finally
			{
					// Closing all the resources
					try
					{
							if(objResultSet!=null)
								objResultSet.close();
							if(objPreparedStatement!=null)
								objPreparedStatement.close();
							if(objConnection!=null)
								objConnection.close();
					}
					catch(Exception e)
					{
						objLogger.info("["+ ucid+ "] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: ");
						objLogger.error(e);
						throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
					}
			}
			// Null here means no matching customer row, since failures throw instead.
			return customerDetails;
	}

	
}
