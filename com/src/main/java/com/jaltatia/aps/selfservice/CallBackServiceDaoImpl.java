/*
 * Stores and reads callback and order requests for an IVR call through JDBC. Each data method
 * reads the call's UCID from the session to tag its log lines, gets a Connection from the
 * ConnectionManager instance, prepares and runs one statement, and closes the result set,
 * statement and connection in a finally block. Any failure, including one while closing, is logged
 * and rethrown as a ProgramFault. The two read methods run query text supplied by the caller. The
 * three insert methods build their own statements and bind values from a CallHistory bean; two of
 * them also stamp a date, a time and an "Open" status.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.dao.CallBackServiceDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class CallBackServiceDaoImpl implements CallBackServiceDao {

	/**
	 * Obtained once per DAO object; each method asks it for a fresh Connection for the current
	 * session and closes that Connection before returning.
	 */
	private ConnectionManager objConnectionManager = ConnectionManager.getInstance();
	/**
	 * Static logger under the "DBHost" category, shared by every instance; each message carries
	 * the call's UCID so lines from concurrent calls can be told apart.
	 */
	private static Logger objLogger = Logger.getLogger("DBHost");
	
	public CallBackServiceDaoImpl() {
		
	}

	/**
	 * Runs the given query as-is, with no bound parameters, and returns the integer in column 1 of
	 * the last row read, or 0 when no row comes back. With several rows only the final value
	 * survives: rows holding 2 then 5 yield 5.
	 */
	@Override
	public int checkWhetherRequestFound(String strQuery,SCESession objSceSession)
			throws ProgramFault {
		String strUCID = objSceSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("["+strUCID+"] [CallBackServiceDao] - Info - IVR_CALLBACK SQL Query: "+strQuery);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		int nCount = 0;
		try{
			objConnection = objConnectionManager.getDataSource(objSceSession);
			objPreparedStatement = objConnection.prepareStatement(strQuery);
			objResultSet = objPreparedStatement.executeQuery();
			// Each row overwrites nCount, so the query is expected to return a single count row.
			while(objResultSet.next()){
				nCount = objResultSet.getInt(1);
			}
		}
		catch(SQLException sqlException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: "+ sqlException.getMessage());
			// SQLException is caught before the generic handler so it gets its own message; both
			// paths rethrow wrapped, so callers only ever see ProgramFault.
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", sqlException);
		}
		catch(Exception objException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Generic Exception has occured, exception message: "+ objException.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", objException);
		}
		finally{
			// Resources close in reverse order of opening, and the null checks cover a failure
			// partway through; for example, if getDataSource throws, all three are still null.
			try{
				if(objResultSet != null){
					objResultSet.close();
				}
				if(objPreparedStatement != null){
					objPreparedStatement.close();
				}
				if(objConnection != null){
					objConnection.close();
				}
			}
			catch(Exception objException){
				objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: "+ objException.getMessage());
				// An exception thrown here from finally replaces any exception already thrown in
				// the try block.
				throw ProgramFault.wrap("[CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ", objException);
			}
		}
		return nCount; 
	}

	/**
	 * Inserts one row into IVR_CALLBACK and returns executeUpdate's row count. The starting value
	 * of -1 never reaches the caller, because every failing path throws instead.
	 */
	@Override
	public int insertIntoIVRCallBackDB(CallHistory objCallHistory,SCESession objSceSession)
			throws ProgramFault {
		String strUCID = objSceSession.getVariableField("session","ucid").getStringValue();
		// Seventeen placeholders in column order; each setter index below must match its position
		// in this column list.
		String strSqlQuery = "INSERT INTO dbo.IVR_CALLBACK(UCID,SEGMENT,PHONENUMBER,LASTMENU,LASTMENU_2,LASTMENU_3,LASTMENU_4,TRANSFERCOUNT,ACCOUNTNUMBER,DNIS,TPIN_VERIFIED,OTP_VERIFIED,REQUEST_DATE,REQUEST_TIME,UUI,STATUS,TRANSFER_VDN)  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		objLogger.info("["+strUCID+"] [CallBackServiceDao] - Info - IVR_CALLBACK SQL Query: "+strSqlQuery);
		int nCount = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		try{
			objConnection = objConnectionManager.getDataSource(objSceSession);
			objPreparedStatement = objConnection.prepareStatement(strSqlQuery);
			objPreparedStatement.setString(1,objCallHistory.getCallRefID());
			objPreparedStatement.setString(2,objCallHistory.getCustomerSegment());
			objPreparedStatement.setString(3,objCallHistory.getCallerID());
			objPreparedStatement.setString(4,objCallHistory.getLastMenu1());
			objPreparedStatement.setString(5,objCallHistory.getLastMenu2());
			objPreparedStatement.setString(6,objCallHistory.getLastMenu3());
			objPreparedStatement.setString(7,objCallHistory.getLastMenu4());
			// TRANSFERCOUNT is always written as 1 for a new request row.
			objPreparedStatement.setInt(8,1);
			objPreparedStatement.setString(9,objCallHistory.getAccountNumber());
			objPreparedStatement.setString(10,objCallHistory.getDnis());
			objPreparedStatement.setString(11,objCallHistory.getTpinVerfied());
			objPreparedStatement.setString(12,objCallHistory.getOtpVerified());
			// Date and time are stored as two separate strings from DateDetail, read at bind time.
			objPreparedStatement.setString(13,DateDetail.getDate());
			objPreparedStatement.setString(14,DateDetail.getTime());
			objPreparedStatement.setString(15,objCallHistory.getUuiValue());
			// A new request starts with STATUS "Open"; insertIntoIVROrderTake writes the same
			// value.
			objPreparedStatement.setString(16,"Open");
			objPreparedStatement.setString(17,objCallHistory.getTransferVDN());
			nCount = objPreparedStatement.executeUpdate();
		}
		catch(SQLException objSQLexception){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(objSQLexception);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", objSQLexception);
		}
		catch(Exception objException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(objException);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", objException);
		}
		finally{
			try{
				if(objPreparedStatement != null){
					objPreparedStatement.close();
				}
				if(objConnection != null){
					objConnection.close();
				}
			}
			catch(Exception objException){
				objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(objException);
				throw ProgramFault.wrap("[CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ", objException);
			}
		}
		return nCount; 
	}

	/**
	 * Runs the caller's query and copies only the first row into a new CallHistory: the menu
	 * trail, account number, transfer VDN and UUI. It returns null when the query yields no rows,
	 * so callers must check for null. Each column label read below must be in the result, or
	 * getString throws and the error surfaces as ProgramFault.
	 */
	@Override
	public CallHistory getCustomerInfo(String strQuery,SCESession objSceSession) throws ProgramFault {
		String strUCID = objSceSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("["+strUCID+"] [CallBackServiceDao] - Info - Call Active SQL Query: "+strQuery);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		CallHistory objCallHistory = null;
		try{
			objConnection = objConnectionManager.getDataSource(objSceSession);
			objPreparedStatement = objConnection.prepareStatement(strQuery);
			objResultSet = objPreparedStatement.executeQuery();
			// Uses if rather than while, so any rows after the first are ignored.
			if(objResultSet.next()){
				objCallHistory = new CallHistory();
				objCallHistory.setLastMenu1(objResultSet.getString("LastMenu"));
				objCallHistory.setLastMenu2(objResultSet.getString("LastMenu_2"));
				objCallHistory.setLastMenu3(objResultSet.getString("LastMenu_3"));
				objCallHistory.setLastMenu4(objResultSet.getString("LastMenu_4"));
				objCallHistory.setAccountNumber(objResultSet.getString("AccountNumber"));
				objCallHistory.setTransferVDN(objResultSet.getString("TRANSFER_VDN"));
				objCallHistory.setUuiValue(objResultSet.getString("UUI"));
			}
		}
		catch(SQLException sqlException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: "+ sqlException.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", sqlException);
		}
		catch(Exception objException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Generic Exception has occured, exception message: "+ objException.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", objException);
		}
		finally{
			try{
				if(objResultSet != null){
					objResultSet.close();
				}
				if(objPreparedStatement != null){
					objPreparedStatement.close();
				}
				if(objConnection != null){
					objConnection.close();
				}
			}
			catch(Exception objException){
				objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: "+ objException.getMessage());
				throw ProgramFault.wrap("[CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ", objException);
			}
		}
		return objCallHistory; 
	}
	/**
	 * Inserts one registration row into VB_Callback. Unlike the IVR_CALLBACK insert, the UCID
	 * comes from the session rather than the bean, and the time is a single SQL Timestamp instead
	 * of separate date and time strings.
	 */
	@Override
	public int insertIntoVBCallBackDB(CallHistory objCallHistory,SCESession objSceSession)
			throws ProgramFault {
		String strUCID = objSceSession.getVariableField("session","ucid").getStringValue();
		String strSqlQuery = "INSERT INTO dbo.VB_Callback(MobileNumber,CIN,CINSuffix,UCID,RegDateTime,RegMobileStatus)  VALUES(?,?,?,?,?,?)";
		objLogger.info("["+strUCID+"] [CallBackServiceDao] - Info - VB_Callback SQL Query: "+strSqlQuery);
		int nCount = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// The timestamp is taken before the connection is obtained, so it records when the method
		// was entered rather than when the row was written.
		Date curDate = new Date();
		Timestamp curTimeStamp = new Timestamp(curDate.getTime());
		try{
			objConnection = objConnectionManager.getDataSource(objSceSession);
			objPreparedStatement = objConnection.prepareStatement(strSqlQuery);
			objPreparedStatement.setString(1,objCallHistory.getCallerID());
			// The CIN column is filled from the bean's getNric value.
			objPreparedStatement.setString(2,objCallHistory.getNric());
			objPreparedStatement.setString(3,objCallHistory.getCinSuffix());
			objPreparedStatement.setString(4,strUCID);
			objPreparedStatement.setTimestamp(5,curTimeStamp);
			objPreparedStatement.setString(6,objCallHistory.getRegisteredMobileStatus());
			nCount = objPreparedStatement.executeUpdate();
		}
		catch(SQLException objSQLexception){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(objSQLexception);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", objSQLexception);
		}
		catch(Exception objException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(objException);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", objException);
		}
		finally{
			try{
				if(objPreparedStatement != null){
					objPreparedStatement.close();
				}
				if(objConnection != null){
					objConnection.close();
				}
			}
			catch(Exception objException){
				objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(objException);
				throw ProgramFault.wrap("[CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ", objException);
			}
		}
		return nCount; 
	}
	
	/**
	 * Builds an insert whose column count follows the order data list: eight fixed columns, plus
	 * REQUEST_DATA_1 to REQUEST_DATA_n with one column per list element. It returns
	 * executeUpdate's row count, and any failure is rethrown as ProgramFault.
	 */
	@Override
	public int insertIntoIVROrderTake(CallHistory objCallHistory,SCESession objSceSession)
			throws ProgramFault {
		String strUCID = objSceSession.getVariableField("session","ucid").getStringValue();
		// The list is iterated before the try block, so a null list raises NullPointerException
		// unwrapped rather than a ProgramFault.
		ArrayList<String> objarrOrderData = objCallHistory.getOrderDataList();
		String strColumnName = "UCID,CIN,PHONENUMBER,DNIS,REQUEST_DATE,REQUEST_TIME,STATUS,TYPE";
		String strParamValues = "?,?,?,?,?,?,?,?";
		int nParamIndex = 1;
		String strSqlQuery = null;
		Iterator<String> objIterate = objarrOrderData.iterator();
		// This pass only counts the elements. A list of 3 gives columns
		// ...,TYPE,REQUEST_DATA_1,REQUEST_DATA_2,REQUEST_DATA_3 and 11 placeholders; an empty list
		// gives only the eight fixed columns.
		while(objIterate.hasNext()){
			objIterate.next();
			strColumnName = strColumnName+",REQUEST_DATA_"+nParamIndex;
			strParamValues = strParamValues+",?";
			++nParamIndex;
		}
		strSqlQuery = "INSERT INTO dbo.IVR_ORDER_TAKE("+strColumnName+") VALUES("+strParamValues+")";
		objLogger.info("["+strUCID+"] [CallBackServiceDao] - Info - IVR_ORDER_TAKE SQL Query: "+strSqlQuery);
		int nCount = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		String strOrderData = null;
		// Reset so the index now counts JDBC parameter positions from 1: the fixed values take
		// positions 1 to 8, and the order data starts at 9.
		nParamIndex = 1;
		try{
			objConnection = objConnectionManager.getDataSource(objSceSession);
			objPreparedStatement = objConnection.prepareStatement(strSqlQuery);
			objPreparedStatement.setString(nParamIndex++,strUCID);
			objPreparedStatement.setString(nParamIndex++,objCallHistory.getCin());
			objPreparedStatement.setString(nParamIndex++,objCallHistory.getCallerID());
			objPreparedStatement.setString(nParamIndex++,objCallHistory.getDnis());
			objPreparedStatement.setString(nParamIndex++,DateDetail.getDate());
			objPreparedStatement.setString(nParamIndex++,DateDetail.getTime());
			objPreparedStatement.setString(nParamIndex++,"Open");
			// The TYPE column is filled from the bean's category.
			objPreparedStatement.setString(nParamIndex++,objCallHistory.getCategory());
			// A second pass over the same list in the same order, so element k goes into
			// REQUEST_DATA_k at position 8+k. The list must not change between the two passes, or
			// the placeholder count and the bound values would no longer match.
			objIterate = objarrOrderData.iterator();
			while(objIterate.hasNext()){
				strOrderData = objIterate.next();
				objPreparedStatement.setString(nParamIndex++,strOrderData);
			}
			// Only runs after every placeholder built above has been bound; a missing binding
			// makes the driver throw SQLException.
			nCount = objPreparedStatement.executeUpdate();
		}
		catch(SQLException objSQLexception){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(objSQLexception);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", objSQLexception);
		}
		catch(Exception objException){
			objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(objException);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", objException);
		}
		finally{
			try{
				if(objPreparedStatement != null){
					objPreparedStatement.close();
				}
				if(objConnection != null){
					objConnection.close();
				}
			}
			catch(Exception objException){
				objLogger.error("["+strUCID+"] [CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(objException);
				throw ProgramFault.wrap("[CallBackServiceDao] - Error - Exception SQLException occured, exception trace: ", objException);
			}
		}
		return nCount; 
	}
}
