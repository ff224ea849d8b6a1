/*
 * Reads a card's waiver decision through a query supplied by the caller, and records call drop
 * requests in dbo.GBL_DROP_REQUESTS. Each method takes a new connection from the shared
 * ConnectionManager for the session, uses it for one statement and closes it in finally, so no
 * database state is kept between calls. The session's ucid prefixes the log lines, and database or
 * unexpected errors leave as ProgramFault.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.DropRequestDetails;
import com.jaltatia.aps.selfservice.dao.DropRequestDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DropRequestDaoImpl implements DropRequestDao{
	
	/**
	 * Set once in the constructor from the ConnectionManager singleton, and both methods take
	 * their connections from it.
	 */
	private	ConnectionManager objConnectionManager	=	null;
	/** The objLogger. */
	private static Logger objLogger = Logger.getLogger("DBHost");
	
	public DropRequestDaoImpl() {
		objConnectionManager = ConnectionManager.getInstance();
	}
	
	/**
	 * Gets the waiver decision configured for the given card number.
	 * 
	 * @param cardnumber
	 *            : Card Number
	 * @param strSQL
	 *            the str sql
	 * @param mySession
	 *            the session
	 * @return the waiver decision, or null if the card is not configured
	 * @throws NoRecordsFoundException
	 *             :NoRecordsFoundException
	 * @throws ProgramFault
	 *             :ProgramFault
	 */
	public String getCardDetails(String cardnumber, String strSQL, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		
		
		String strPrefix = "CREDIT_CARD_";
		String strPrefixWaiverDecision = "CREDIT_CARD_#_WAIVER_DECISION";
		String waiverDecision = null;
		String configuredCardNumber = null;
		
		// Read before the try block, so a failure here is not wrapped as ProgramFault.
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		
		// strSQL is run as given with no bound parameters, so the caller must supply a complete
		// statement.
		objLogger.info("["+ucid+"] [DropRequestDao] - Info - IVR_IW_VIP_CUSTOMER SQL Query: "+strSQL);
		
		Connection objConnection = null;
		ResultSet objResultSet = null;
		PreparedStatement objPreparedStatement = null;
		// Slot columns are numbered from 1, so the scan starts at CREDIT_CARD_1.
		int cardSlot = 1;
		try {
			objConnection = objConnectionManager.getDataSource(mySession);
			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			// Only the first row of the result is examined, and any further rows are ignored.
			if (objResultSet.next()) {
				// Scans card slots 1 to 9 in order and stops at the first slot whose number equals
				// cardnumber. For cardSlot = 3 it reads CREDIT_CARD_3 and, on a match,
				// CREDIT_CARD_3_WAIVER_DECISION. If no slot matches, null is returned. A missing
				// slot column raises SQLException, which is reported as ProgramFault.
				while ((waiverDecision==null) && (cardSlot < 10)) {
					// A null column is skipped rather than compared, so a null cardnumber never
					// matches any slot.
					configuredCardNumber = objResultSet.getString(strPrefix+cardSlot);
					if ((configuredCardNumber!=null) && configuredCardNumber.equals(cardnumber)) {
						waiverDecision = objResultSet.getString(strPrefixWaiverDecision.replace("#", cardSlot+""));
						break;
					} else {
						cardSlot++;
					}
				}
			}else{
				// Thrown inside try, so it passes through the generic catch below, which logs it
				// and rethrows it unchanged.
				throw new NoRecordsFoundException("No Request Found");
			}
	
		} catch (SQLException ex) {
			objLogger.error("["+ucid+"] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+e.getMessage());
			// Without this check the empty-result case would reach callers as ProgramFault instead
			// of NoRecordsFoundException.
			if(e instanceof NoRecordsFoundException){
				throw (NoRecordsFoundException) e;
			}
			throw ProgramFault.wrap(
					"Generic Exception has occured, exception message:",
					e);
		} finally {
			// Resources close in reverse order of opening, and if a close fails, the ProgramFault
			// thrown here replaces any exception already leaving the try or catch blocks.
			try {
				if (objResultSet != null)
					objResultSet.close();
				if(objPreparedStatement!=null)
					objPreparedStatement.close();
				if (objConnection != null)
					objConnection.close();
			} catch (Exception ex) {
				objLogger.error("["+ucid+"] [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
				throw ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", ex);
			}
		}
		// A matching slot whose waiver column is null also yields null, so callers cannot tell it
		// apart from no match.
		return waiverDecision;
	}
	
	
	/** Inserts a drop request record for the current call.
	 * 
	 * @param dropRequestDetails
	 *            the drop request details
	 * @param sceSession
	 *            the session
	 * @return the number of inserted records
	 * @throws ProgramFault
	 *             :ProgramFault*/
	public int insertDropRequest(DropRequestDetails dropRequestDetails,SCESession sceSession)throws ProgramFault {
		String ucid = sceSession.getVariableField("session", "ucid")
		.getStringValue();
		String strQuery = "";
		// Call No
		String callId = sceSession.getVariableField("session", "ani")
		.getStringValue();
		
		//Channel
		String channel = "Voice";

		//Insert query to application table
		strQuery = "INSERT INTO dbo.GBL_DROP_REQUESTS"
			+ "(CLID,REQUEST_DATE,REQUEST_TIME,PREFIX,NRIC,CARD_NUMBER,"
			+ "HANDPHONE,OTHER_INFORMATION,CHANNEL,SESSIONID) " + " VALUES"
			+ "(?,?,?,?,?,?,?,?,?,?)";

		objLogger.info("["+ucid+"] [DropRequestDao] - Info - dbo.GBL_DROP_REQUESTS SQL Query: "+strQuery);

		Connection objConnection = null;
		int intRecords = -1;
		
		PreparedStatement objPreparedStatement = null;
		try {
			objConnection = objConnectionManager.getDataSource(sceSession);
			
			objPreparedStatement = objConnection.prepareStatement(strQuery);
			
			// CLID takes the caller's ani, and the same value stands in for HANDPHONE below when
			// no phone number was captured.
			objPreparedStatement.setString(1, callId);
			// Date and time are taken at insert time by two separate calls, not from the request
			// bean.
			objPreparedStatement.setString(2, DateDetail.getDate());
			objPreparedStatement.setString(3, DateDetail.getTime());
			objPreparedStatement.setString(4, dropRequestDetails.getFunctionalityPrefix());
			objPreparedStatement.setString(5, dropRequestDetails.getNric());
			objPreparedStatement.setString(6, dropRequestDetails.getCardNumber());
			
			String strTelNo = dropRequestDetails.getPhoneNumber();
			// Only null triggers the fallback, so an empty phone string is stored as it is.
			if(strTelNo == null) {
				strTelNo = callId;
			}
			objPreparedStatement.setString(7, strTelNo);
			objPreparedStatement.setString(8, dropRequestDetails.getOtherInformation());
			// CHANNEL is always Voice for rows written by this method.
			objPreparedStatement.setString(9, channel);
			// SESSIONID stores the ucid, which ties the row to the same call as the log lines.
			objPreparedStatement.setString(10, ucid);
			
			// Any failure before this point throws, so every path that reaches the return passes
			// here and the -1 start value is never returned.
			intRecords = objPreparedStatement.executeUpdate();
			
		}catch (SQLException ex) {
			objLogger.error("["+ucid+"] [DropRequestDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(ex);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		}catch (Exception e) {
			objLogger.error("["+ucid+"] [DropRequestDao] - Error - Generic Exception has occured, exception message: ");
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
				objLogger.error("["+ucid+"] [DropRequestDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(ex);
				throw ProgramFault.wrap("[DropRequestDao] - Error - Exception SQLException occured, exception trace: ", ex);
			}
		}
		return intRecords;

	}
}
