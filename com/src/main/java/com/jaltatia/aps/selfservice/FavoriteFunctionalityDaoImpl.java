/*
 * Writes, reads and updates rows of dbo.FAVORITEFUNCTIONALITY: it inserts a row from a
 * FavoriteFunctionality bean, copies the first row of a query supplied by the caller into a new
 * bean, and updates a contact's rows whose functionality matches a language-menu pattern. Each
 * method opens its own connection through the ConnectionManager singleton for the session and
 * closes it in finally, so calls share no statement or connection state. All values are bound as
 * strings, attempts and the last transaction date included. Database failures and unexpected
 * errors are wrapped in ProgramFault, and the read reports an empty result as
 * NoRecordsFoundException.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.FavoriteFunctionality;
import com.jaltatia.aps.selfservice.dao.FavoriteFunctionalityDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class FavoriteFunctionalityDaoImpl implements FavoriteFunctionalityDao{
	/**
	 * Assigned once in the constructor, and every method gets its connections from it.
	 */
	private	ConnectionManager objConnectionManager	=	null;
	
	/** The objLogger. */
	private static Logger objLogger = Logger.getLogger("DBHost");
	
	public FavoriteFunctionalityDaoImpl() {
		objConnectionManager = ConnectionManager.getInstance();
	}

	/**
	 * Writes contact number, functionality, attempts and last transaction date exactly as the bean
	 * holds them, without first looking up existing rows.
	 */
	public int insertFavoriteFunctionality(
			FavoriteFunctionality favoriteFunctionality, SCESession sceSession)throws ProgramFault {
			
			// Bean fields and the ucid are read before the try, so a null bean or a failure here
			// is not wrapped as ProgramFault.
			String contactNumber = favoriteFunctionality.getContactNumber();
			String functionality = favoriteFunctionality.getFunctionality();
			String attempts = favoriteFunctionality.getAttempts();
			String lastTransactionDate=favoriteFunctionality.getLastTransactionDate();
			
			String ucid = sceSession.getVariableField("session", "ucid")
											.getStringValue();
					
					//Insert query to application table
			String strSQL = "INSERT INTO dbo.FAVORITEFUNCTIONALITY"
					+ "(CONTACTNUMBER,FUNCTIONALITY,ATTEMPTS,LASTTRANSACTIONDATE) "
					+ " VALUES"
					+ "(?,?,?,?)";
					objLogger.info("["+ucid+"] [FavoriteFunctionalityDao] - INSERT INTO - dbo.FAVORITEFUNCTIONALITY SQL Query: "+strSQL);
					
			Connection objConnection = null;
			
			int intRecords = -1;
			
			PreparedStatement objPreparedStatement = null;
			try {
				objConnection = objConnectionManager.getDataSource(sceSession);
				objPreparedStatement = objConnection.prepareStatement(strSQL);
				
				objPreparedStatement.setString(1, contactNumber);
				objPreparedStatement.setString(2, functionality);
				objPreparedStatement.setString(3, attempts);
				objPreparedStatement.setString(4, lastTransactionDate);
				
				// Any step before this that fails throws, so the count returned always comes from
				// this call and -1 is never returned.
				intRecords = objPreparedStatement.executeUpdate();
				
			}catch (SQLException ex) {
				objLogger.error("["+ucid+"] [FavoriteFunctionalityDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(ex);
				throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
			}catch (Exception e) {
				objLogger.error("["+ucid+"] [FavoriteFunctionalityDao] - Error - Generic Exception has occured, exception message: ");
				objLogger.error(e);
				throw ProgramFault.wrap("Generic Exception has occured, exception message:",e);
			} finally {
				try {
					if (objPreparedStatement != null){
						objPreparedStatement.close();
					}
					if (objConnection != null){
						objConnection.close();
					}
				} catch (Exception ex) {
					objLogger.error("["+ucid+"] [FavoriteFunctionalityDao] - Error - Exception SQLException occured, exception trace: ");
					objLogger.error(ex);
					// A failure while closing throws a new ProgramFault that replaces any
					// exception already on its way out of the try or catch blocks.
					throw ProgramFault.wrap("[DropRequestDao] - Error - Exception SQLException occured, exception trace: ", ex);
				}
			}
			return intRecords;

		}
	
    /**
     * Runs strSQL as a plain Statement with no bound parameters, so the caller supplies the
     * complete query, filter values included.
     */
    public FavoriteFunctionality getFavouriteTransaction(String strSQL,SCESession mySession)
             throws ProgramFault, NoRecordsFoundException {
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		
		objLogger.info("["+ucid+"] [FavoriteFunctionalityDao] - GET - Favorite_Functionality SQL Query: "+strSQL);
		
		Connection objConnection = null;
		Statement objStatement = null;
		ResultSet objResultSet = null;
		// Created up front but returned only when a row exists, and this method sets only
		// functionality, attempts and last transaction date on it.
		FavoriteFunctionality favoriteFunctionality= new FavoriteFunctionality();
		String functionality = null;
		String attempts = null;
		String lastTransactionDate=null;
		
		try {
	  		objConnection = objConnectionManager.getDataSource(mySession);
  		    objStatement = objConnection.createStatement();
			objResultSet = objStatement.executeQuery(strSQL);
			// Only the first row is read, so when the query matches several rows, which one is
			// used depends on the ordering in the SQL given.
			if(objResultSet.next()){
				
				functionality=objResultSet.getString("FUNCTIONALITY");
				attempts=objResultSet.getString("ATTEMPTS");
				lastTransactionDate=objResultSet.getString("LASTTRANSACTIONDATE");
				
				favoriteFunctionality.setFunctionality(functionality);
				favoriteFunctionality.setAttempts(attempts);
				favoriteFunctionality.setLastTransactionDate(lastTransactionDate);
				
			}else{
		
			throw new NoRecordsFoundException("No FavoriteFunctionality records  Found");
			}
	
		} catch (SQLException ex) {
			objLogger.error("["+ucid+"] [FavoriteFunctionalityDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch (Exception e) {
			// Keeps the empty-result case separate from ProgramFault, and unlike the SQLException
			// branch, other errors here are wrapped without being logged.
			if(e instanceof NoRecordsFoundException){
				throw (NoRecordsFoundException) e;
			}
			throw ProgramFault.wrap(
					"Generic Exception has occured, exception message:",
					e);
		} finally {
			try {
				if (objResultSet != null)
					objResultSet.close();
				if (objStatement != null)
					objStatement.close();
				if (objConnection != null)
					objConnection.close();
			} catch (Exception ex) {
				// Close failures are wrapped without logging, and the new ProgramFault replaces
				// any exception already leaving the method.
				throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", ex);
			}
		}
		return favoriteFunctionality;
		

      } 	

/**
 * Sets attempts, functionality and last transaction date on the contact's rows whose current
 * FUNCTIONALITY matches the pattern, and returns the number of rows changed, which is 0 when none
 * match.
 */
@Override
public int updateFavoriteFunctionality(
		FavoriteFunctionality favoriteFunctionality, SCESession mySession)
		throws ProgramFault, NoRecordsFoundException {
	String ucid = mySession.getVariableField("session", "ucid").getStringValue();
	
	String contactNumber = favoriteFunctionality.getContactNumber();
	String attempts = favoriteFunctionality.getAttempts();
	String language = favoriteFunctionality.getFunctionality();
	String lastTransactionDate=favoriteFunctionality.getLastTransactionDate();
	String strSQL;
	// In LIKE, % matches any run of characters and _ matches exactly one, so the filter keeps
	// values that contain LanguageMenu followed by at least one more character; because
	// FUNCTIONALITY is also overwritten, a new value outside that pattern takes the row out of
	// later updates of this kind.
	strSQL = "update [dbo].[FAVORITEFUNCTIONALITY] set ATTEMPTS=?" + ", FUNCTIONALITY = ?"+", LASTTRANSACTIONDATE=?"+" where CONTACTNUMBER=?" + " AND FUNCTIONALITY like '%LanguageMenu_%'";	
	objLogger.info("["+ucid+"] [FavoriteFunctionalityDao] - Info - UPDATE dbo.FAVORITEFUNCTIONALITY SQL Query: "+strSQL);
	
	Connection objConnection = null;
	int intRecords = -1;
	
	PreparedStatement objPreparedStatement = null;
	try {
		objConnection = objConnectionManager
				.getDataSource(mySession);
		
		objPreparedStatement = objConnection.prepareStatement(strSQL);
		
		objPreparedStatement.setString(1, attempts);
		// The value bound to FUNCTIONALITY comes from getFunctionality, held in the local named
		// language.
		objPreparedStatement.setString(2, language);
		objPreparedStatement.setString(3, lastTransactionDate);
		// Binding follows placeholder order: the three SET values first, then the contact number
		// for the WHERE clause.
		objPreparedStatement.setString(4, contactNumber);
		
		// No matching row is not treated as an error here, because the count is returned as it is.
		intRecords = objPreparedStatement.executeUpdate();
		
	} catch (SQLException ex) {
		objLogger.error("["+ucid+"] [FavoriteFunctionalityDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
		throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
	} catch (Exception e) {
		if(e instanceof NoRecordsFoundException){
			throw (NoRecordsFoundException) e;
		}
		throw ProgramFault.wrap(
				"Generic Exception has occured, exception message:", e);
	} finally {
		try {
			if (objPreparedStatement != null)
				objPreparedStatement.close();
			if (objConnection != null)
				objConnection.close();
		} catch (Exception ex) {
			throw ProgramFault
					.wrap(
							"[FavoriteFunctionalityDao] - Error - Exception SQLException occured, exception trace: ",
							ex);
		}
	}

	return intRecords;
}
	
}
