/*
 * Writes per-call reporting records for a self-service voice application into SQL tables, with one
 * public method per table or group of tables. Every method gets a connection from the shared
 * ConnectionManager, which picks it by the call session or, in one case, by a DNIS string. It then
 * binds values into a PreparedStatement and closes the statement and connection in a finally
 * block. Some caller fields go through AESEncryption.encrypt before binding, and any SQL or other
 * exception is logged under the call's ucid and rethrown wrapped in ProgramFault. Each method
 * returns the update count of its last executed statement, or -1 when none ran.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CallerIdentification;
import com.jaltatia.aps.selfservice.beans.EventSummary;
import com.jaltatia.aps.selfservice.beans.FaxStatusBean;
import com.jaltatia.aps.selfservice.beans.SpeechUsageDetails;
import com.jaltatia.aps.selfservice.beans.TransactionHistory;
import com.jaltatia.aps.selfservice.dao.ReportingServiceDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.aps.utils.AESEncryption;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.aps.utils.GetConfigurationDetails;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ReportingServiceDaoImpl implements ReportingServiceDao{

	/**
	 * Singleton connection source shared by all methods; each method asks it for a connection and
	 * closes that connection in its own finally block, so no connection outlives a single method
	 * call.
	 */
	private ConnectionManager objConnectionManager = ConnectionManager.getInstance();
	/**
	 * Static logger under the "DBHost" category, shared by every instance; each message is
	 * prefixed with the call's ucid in brackets so lines from one call can be grouped.
	 */
	private static Logger objLogger = Logger.getLogger("DBHost");
	
	/**
	 * Inserts one IVR_USAGE row per pipe-delimited entry of the form
	 * callRefId|menuId|noInput|noMatch, with an optional fifth date-time part. When trailing parts
	 * are missing, callRefId and menuId stay null and the two counts default to "0". The setting
	 * IVRUsage.InsertAccessDateTime equal to "Y" (any case) switches to a seven-column insert that
	 * adds the fifth part.
	 */
	@Override
	public int insertIvrUsageInfo(ArrayList<String> ivrUsageInfo,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String query = "";
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		int counter=1;
		String dateTime="";		
		try {
			
			// Read once before the loop; a null setting or any value other than "Y" keeps the
			// six-column form for every row.
			String insertDateTime = GetConfigurationDetails.get("IVRUsage.InsertAccessDateTime");
			
			query = "INSERT INTO dbo.IVR_USAGE VALUES(?,?,?,?,?,?)";
			// One connection is obtained before the loop and reused for every row of the list.
			objConnection = objConnectionManager.getDataSource(sceSession);			
			objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_USAGE SQL Query: "+query);
			for (String menuInfo : ivrUsageInfo) {
				objLogger.info("["+ucid+"] [ReportingServiceDao] - menuInfo: " + menuInfo);
				// The pipe sits in a character class because split takes a regular expression,
				// where a bare | is alternation and would split between every character.
				String menuInformation [] = menuInfo.split("[|]");						
				String callRefId = null, menuId = null, noInput = "0", noMatch = "0";
				
				if (menuInformation.length > 0)
					callRefId = menuInformation[0];
				if (menuInformation.length > 1)
					menuId = menuInformation[1];
				if (menuInformation.length > 2)
					noInput = menuInformation[2];
				if (menuInformation.length > 3)
					noMatch = menuInformation[3];
				// Trimming lets padded counts such as " 2 " pass the Integer.parseInt calls
				// further down.
				if(noInput!=null)
		    			noInput =  noInput.trim();
				if(noMatch!=null)
					noMatch =  noMatch.trim();
				if(insertDateTime!=null && insertDateTime.equalsIgnoreCase("Y")){
					query = "INSERT INTO dbo.IVR_USAGE VALUES(?,?,?,?,?,?,?)";
					if (menuInformation.length > 4)
						dateTime = menuInformation[4];
				}
				
				objLogger.info("["+ucid+"] [ReportingServiceDao] - menuId: " + menuId +"noInput: " + noInput +"noMatch: " + noMatch+" dateTime: " + dateTime);
				
				// A statement is prepared per row because query may switch to the
				// seven-placeholder form inside the loop; the previous one is closed first so only
				// one is open at a time.
				if (objPreparedStatement != null)
					objPreparedStatement.close();
				objPreparedStatement = objConnection.prepareStatement(query);
				objPreparedStatement.setString(1, callRefId);
				objPreparedStatement.setString(2, menuId);
				// Bind order puts noMatch in column 3 and noInput in column 4, the reverse of
				// their order in the input entry.
				objPreparedStatement.setString(3, noMatch);
				objPreparedStatement.setString(4, noInput);	
				// Worked example: entry "R1|M01|2|1" with ErrorLimit unset gives 2+1=3, which is
				// at least 3, so maxCount becomes "1"; "R1|M01|1|0" gives 1 and stays "0". A
				// non-numeric count throws NumberFormatException, which the generic catch wraps in
				// ProgramFault.
				int maxCountCheck =  Integer.parseInt(noInput)+Integer.parseInt(noMatch);
				// The ErrorLimit setting is read again for each row and falls back to 3 when
				// absent.
				String configuredErrorLimit = GetConfigurationDetails.get("ErrorLimit");
				if (configuredErrorLimit == null) {
					configuredErrorLimit = "3";
				}
				String maxCount = "0";
				if(maxCountCheck>=Integer.parseInt(configuredErrorLimit)) {
					maxCount = "1";
				}

				objPreparedStatement.setString(5, maxCount);
				
				// Per-row sequence number, starting at 1 and rising in list order.
				objPreparedStatement.setInt(6, counter++);
				if(insertDateTime!=null && insertDateTime.equalsIgnoreCase("Y"))
					objPreparedStatement.setString(7, dateTime);
				// result is overwritten on each row, so the value returned is the count of the
				// last row only.
				result = objPreparedStatement.executeUpdate();
	
			}

		} catch (SQLException e) {			
			// SQLException is caught first to get its own message; anything else, such as a parse
			// failure or an encryption error, falls through to the generic catch below.
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {			
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			// The statement is closed before the connection, and each null check covers a failure
			// before that object was created. A close failure is also logged and thrown as
			// ProgramFault; since it is thrown from finally, it takes the place of any exception
			// already leaving the try block.
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;		
	}
	
	/**
	 * Inserts one IVR_CALL_HISTORY row from 27 positional values with no column list, so the bind
	 * order must match the table's column order exactly. Caller ID, employee name, NRIC and phone
	 * code pass through AESEncryption.encrypt; the other fields are bound as the bean returns
	 * them.
	 */
	@Override
	public int insertIvrCallHistInfo(CallHistory callHistory,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession
				.getVariableField("session", "ucid").getStringValue();
		String query = "INSERT INTO dbo.IVR_CALL_HISTORY  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_CALL_HISTORY SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		try {			

			objConnection = objConnectionManager.getDataSource(sceSession);			
	
			objPreparedStatement = objConnection.prepareStatement(query);

			objPreparedStatement.setString(1, callHistory.getStartDate());
			objPreparedStatement.setString(2, callHistory.getEndDate());
			objPreparedStatement.setString(3, callHistory.getStartTime());

			objPreparedStatement.setString(4, callHistory.getEndTime());
			objPreparedStatement.setString(5, callHistory.getCallDuration());
			objPreparedStatement.setString(6, AESEncryption.encrypt(callHistory.getCallerID()));			
			objPreparedStatement.setString(7, callHistory.getDnis());
			objPreparedStatement.setString(8, callHistory.getCallRefID());
			objPreparedStatement.setString(9, callHistory.getDisconnectFlag());
			objPreparedStatement.setString(10, callHistory.getLastMenuID());
			objPreparedStatement.setString(11, callHistory.getLanguage());
			objPreparedStatement.setString(12, callHistory.getCompany());
			objPreparedStatement.setString(13, callHistory.getCif());

			objPreparedStatement.setString(14, AESEncryption.encrypt(callHistory
					.getEmployeeName()));
			objPreparedStatement
					.setString(15, callHistory.getCustomerIndicator());
			objPreparedStatement.setString(16, callHistory.getCustomerSegment());
			objPreparedStatement.setString(17, callHistory.getCustomerStatus());
			objPreparedStatement.setString(18, callHistory.getTpinVerfied());
			objPreparedStatement.setString(19, callHistory.getOtpVerified());
			objPreparedStatement.setString(20,
					AESEncryption.encrypt(callHistory.getNric()));
			objPreparedStatement.setString(21, AESEncryption.encrypt(callHistory.getPhoneCode()));
			objPreparedStatement.setString(22, callHistory.getLastMenu1());
			objPreparedStatement.setString(23, callHistory.getLastMenu2());
			objPreparedStatement.setString(24, callHistory.getLastMenu3());
			objPreparedStatement.setString(25, callHistory.getLastMenu4());
			// Column 26 is always written as SQL NULL; type code 0 is java.sql.Types.NULL.
			objPreparedStatement.setNull(26, 0);		
			objPreparedStatement.setString(27, callHistory.getTransferVDN());
			
			result = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}

		return result;
	}

	
	/**
	 * Inserts one IVR_CALL_ACTIVE row with its 17 columns named, so bind positions follow that
	 * list rather than the table's order. Caller ID and account number are encrypted, and insert
	 * date and time come from DateDetail at the moment of binding.
	 */
	@Override
	public int insertIntoCallActive(CallHistory callHistory,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String query = "INSERT INTO dbo.IVR_CALL_ACTIVE(UCID,Segment,PhoneNumber,LastMenu,LastMenu_2,LastMenu_3,LastMenu_4,TransferCount,AccountNumber,DNIS,InsertDate,SpeechKeywords,InsertTime,TPIN_Verified,OTP_Verified,TRANSFER_VDN,UUI)  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - Call Active SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		try {			

			objConnection = objConnectionManager.getDataSource(sceSession);

			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, callHistory.getCallRefID());
			objPreparedStatement.setString(2, callHistory.getCustomerSegment());
			objPreparedStatement.setString(3,  AESEncryption.encrypt(callHistory.getCallerID()));
			objPreparedStatement.setString(4, callHistory.getLastMenu1());
			objPreparedStatement.setString(5, callHistory.getLastMenu2());
			objPreparedStatement.setString(6, callHistory.getLastMenu3());
			objPreparedStatement.setString(7, callHistory.getLastMenu4());
			// A newly inserted active-call row always starts with TransferCount 0.
			objPreparedStatement.setInt(8, 0);

			objPreparedStatement.setString(9, AESEncryption.encrypt(callHistory.getAccountNumber()));			
			objPreparedStatement.setString(10, callHistory.getDnis());
			objPreparedStatement.setString(11, DateDetail.getDate());
			// SpeechKeywords is always the literal "Speech" for rows written here.
			objPreparedStatement.setString(12, "Speech");
			objPreparedStatement.setString(13, DateDetail.getTime());
			objPreparedStatement.setString(14, callHistory.getTpinVerfied());
			objPreparedStatement.setString(15, callHistory.getOtpVerified());
			objPreparedStatement.setString(16, callHistory.getTransferVDN());
			objPreparedStatement.setString(17, callHistory.getUuiValue());
			result = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}

	/**
	 * Writes one IVR_FAX_REPORT row per fax number and fax type pair from a nested map. The outer
	 * key is the fax number, and the inner key is the fax type with a one-character menu flag
	 * appended. The inner value holds the success and failure counts. An empty map never reaches
	 * the lazy connection step, so nothing is opened and -1 is returned.
	 */
	@Override
	public int insertIntoIVRFaxReport(HashMap<String, HashMap<String, FaxStatusBean>> faxProcessedReport,
			String callRefId,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession
				.getVariableField("session", "ucid").getStringValue();
		String query = "INSERT INTO dbo.IVR_FAX_REPORT(ICH_CALLREFID,IFN_FAX_NAME,IFN_FAX_NUMBER,IFN_DATE,IFR_SUCCESS,IFR_FAILURE,IFR_FLAG,IFN_TIME) VALUES(?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_FAX_REPORT SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;		
		String faxNumber = null; 
		String faxType = null;
		FaxStatusBean faxStatusBean = null;
		String ivrMenuflag =  null;
		int success = 0;
		int failure = 0;
		HashMap<String,FaxStatusBean> faxProcessedDetailsByTypes=null;
		try {

			for (Map.Entry<String, HashMap<String, FaxStatusBean>> reportByFaxNumber : faxProcessedReport
					.entrySet()) {
				faxNumber = reportByFaxNumber.getKey();
				faxProcessedDetailsByTypes = reportByFaxNumber.getValue();
				objLogger.info("["+ucid+"] "+ "faxProcessedDetailsByTypes: "+faxProcessedDetailsByTypes+"faxNumber: "+faxNumber);
				for (Map.Entry<String, FaxStatusBean> reportByFaxType : faxProcessedDetailsByTypes
						.entrySet()) {
					faxType = reportByFaxType.getKey();
					objLogger.info("["+ucid+"] "+ "faxType: "+faxType);
					// Worked example: inner key "StatementY" gives flag "Y" and fax type
					// "Statement". Keys must be at least one character long; an empty key makes
					// substring throw, which ends up as a ProgramFault.
					ivrMenuflag = faxType.substring(faxType.length()-1);
					faxType = faxType.substring(0, faxType.length()-1);					
					faxStatusBean = reportByFaxType.getValue();
					objLogger.info("["+ucid+"] "+ "faxStatusBean: "+faxStatusBean+"ivrMenuflag: "+ivrMenuflag);
					success =faxStatusBean.getSuccess();
				    failure =faxStatusBean.getFailure();
					// reuse one connection for all rows so none is left open
					if (objConnection == null) {
						objConnection = objConnectionManager
								.getDataSource(sceSession);
					}
					// Each row gets a fresh statement, and the previous one is closed first so at
					// most one is open on the shared connection.
					if (objPreparedStatement != null)
						objPreparedStatement.close();
					objPreparedStatement = objConnection
							.prepareStatement(query);
					// Every row carries the callRefId passed in by the caller, while date and time
					// are read again from DateDetail for each row.
					objPreparedStatement.setString(1, callRefId);
					objPreparedStatement.setString(2, faxType);
					objPreparedStatement.setString(3, faxNumber);
					objPreparedStatement.setString(4, DateDetail.getDate());
					objPreparedStatement.setInt(5, success);
					objPreparedStatement.setInt(6, failure);
					objPreparedStatement.setString(7, ivrMenuflag);
					objPreparedStatement.setString(8, DateDetail.getTime());
					result = objPreparedStatement.executeUpdate();
				}

			}
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}

	/**
	 * Unlike the other session-based methods, the ucid used for logging comes from the bean, and
	 * the session only selects the data source. The nine values go in the table's column order,
	 * since no column list is given.
	 */
	@Override
	/**
	 * Inserts transaction details into transaction history table with session
	 */
	public int insertIntoIVRTransactionHisroty(TransactionHistory transactionHistory,SCESession sceSession) throws ProgramFault {
		String ucid = transactionHistory.getUcid();
		String query = "INSERT INTO dbo.IVR_TRL VALUES(?,?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_TRL SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// The insert time is captured once on entry, before the connection is obtained, and bound
		// as column 5.
		Date date = new Date();
		Date requestDate = transactionHistory.getRequestDateTime();
		Date responseDate = transactionHistory.getResponseDateTime();
		Timestamp  timestamp = new Timestamp(date.getTime());
		try {
			objConnection = objConnectionManager.getDataSource(sceSession);			
			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, transactionHistory.getUcid());
			objPreparedStatement.setString(2, transactionHistory.getRequestUUID());
			objPreparedStatement.setString(3, transactionHistory.getTransactionName());
			objPreparedStatement.setString(4, transactionHistory.getMenuCode());
			objPreparedStatement.setTimestamp(5, timestamp);			
			// A null request or response time is bound as SQL NULL instead of failing on getTime.
			if(requestDate!=null){
				objPreparedStatement.setTimestamp(6, new Timestamp(requestDate.getTime()));
			}else{
				objPreparedStatement.setTimestamp(6, null);
			}
			if(responseDate!=null){
				objPreparedStatement.setTimestamp(7, new Timestamp(responseDate.getTime()));
			}else{
				objPreparedStatement.setTimestamp(7, null);
			}
			// The request message passes through AESEncryption.encrypt, while the response message
			// is bound as given.
			objPreparedStatement.setString(8, AESEncryption.encrypt(transactionHistory.getRequestMessage()));
			objPreparedStatement.setString(9, transactionHistory.getResponseMessage());
			result = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}
	
	/**
	 * Performs the same nine-value IVR_TRL insert as the session variant, for callers that have no
	 * SCESession; the DNIS string alone picks the data source.
	 */
	@Override
	/**
	 * Inserts transaction details into transaction history table without session
	 */
	public int insertIntoIVRTransactionHisrotyWithoutSession(TransactionHistory transactionHistory,String dnis) throws ProgramFault {
		String ucid = transactionHistory.getUcid();
		String query = "INSERT INTO dbo.IVR_TRL VALUES(?,?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_TRL SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		Date date = new Date();
		Date requestDate = transactionHistory.getRequestDateTime();
		Date responseDate = transactionHistory.getResponseDateTime();
		Timestamp  timestamp = new Timestamp(date.getTime());
		try {			
			// This getDataSource overload selects the connection by DNIS instead of by session.
			objConnection = objConnectionManager.getDataSource(dnis);
			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, transactionHistory.getUcid());
			objPreparedStatement.setString(2, transactionHistory.getRequestUUID());
			objPreparedStatement.setString(3, transactionHistory.getTransactionName());
			objPreparedStatement.setString(4, transactionHistory.getMenuCode());
			objPreparedStatement.setTimestamp(5, timestamp);			
			if(requestDate!=null){
				objPreparedStatement.setTimestamp(6, new Timestamp(requestDate.getTime()));
			}else{
				objPreparedStatement.setTimestamp(6, null);
			}
			if(responseDate!=null){
				objPreparedStatement.setTimestamp(7, new Timestamp(responseDate.getTime()));
			}else{
				objPreparedStatement.setTimestamp(7, null);
			}
			objPreparedStatement.setString(8, AESEncryption.encrypt(transactionHistory.getRequestMessage()));
			objPreparedStatement.setString(9, transactionHistory.getResponseMessage());
			result = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}

	/**
	 * Runs a complete SQL statement supplied by the caller exactly as given, with no parameters
	 * bound, and returns the row count from executeUpdate. Errors here log only the exception
	 * message rather than the whole exception object.
	 */
	@Override
	public int updateCustomerInfo(String query,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - Update CustomerInfo SQL Query: "+query);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		int status = -1;
		try {
			objConnection = objConnectionManager.getDataSource(sceSession);			
			objPreparedStatement = objConnection.prepareStatement(query);
			status = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: "+e.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: "+e.getMessage());
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objResultSet != null) {
					objResultSet.close();
				}
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: "+e.getMessage());
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return status;
	}
	
	/**
	 * Writes two rows on one connection for the same call: a GBL_InteractionHistory entry and then
	 * an AGT_Interaction_Service_History entry. The returned count comes from the second insert
	 * only, and if the first insert throws, the second is never attempted.
	 */
	@Override
	public int insertIntoInteractionHistory(CallHistory callHistory,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String query = "INSERT INTO dbo.GBL_InteractionHistory(Channel,SessionID,NRIC,CLID,CIF,InteractionText,InteractionDate,Direction,InteractionTime,InsertedBy,GroupID)  VALUES(?,?,?,?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - Interaction History SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		try {			
			objConnection = objConnectionManager.getDataSource(sceSession);
			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, "Voice");
			// The call reference ID fills both SessionID and GroupID, and InteractionText receives
			// the first last-menu value.
			objPreparedStatement.setString(2, callHistory.getCallRefID());
			objPreparedStatement.setString(3, callHistory.getNric());
			objPreparedStatement.setString(4, callHistory.getCallerID());
			objPreparedStatement.setString(5, callHistory.getCif());
			objPreparedStatement.setString(6, callHistory.getLastMenu1());
			objPreparedStatement.setString(7, DateDetail.getDate());
			objPreparedStatement.setString(8, "IN");
			objPreparedStatement.setString(9, DateDetail.getTime());
			objPreparedStatement.setString(10, "IVR");
			objPreparedStatement.setString(11, callHistory.getCallRefID());
			result = objPreparedStatement.executeUpdate();
			
			query = "INSERT INTO dbo.AGT_Interaction_Service_History(Channel,SessionID,ServicedBy,ServicedDate,ServicedTime,ServiceDescription)  VALUES(?,?,?,?,?,?)";
			objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - Interaction Service History SQL Query: "+query);
			// The first statement is closed before the second is prepared, because the finally
			// block only holds and closes the latest statement.
			objPreparedStatement.close();
			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, "Voice");
			objPreparedStatement.setString(2, callHistory.getCallRefID());
			objPreparedStatement.setString(3, "IVR");
			objPreparedStatement.setString(4, DateDetail.getDate());
			objPreparedStatement.setString(5, DateDetail.getTime());
			objPreparedStatement.setString(6, "IVR Self Service");
			result = objPreparedStatement.executeUpdate();
			
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}
	/**
	 * Inserts one "Closed" row per distinct intent into GBL_IntentMapping, using the session's
	 * ucid as session ID and its ani as contact number. A null or empty list skips every insert,
	 * yet the connection is still opened and closed and -1 is returned.
	 */
	@Override
	public int insertIntoIntentMap(ArrayList<String> intentList,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String ani = sceSession.getVariableField("session","ani").getStringValue();
		String query = "INSERT INTO dbo.GBL_IntentMapping(CHANNEL,SESSIONID,INTENTNAME,INTENTSTATUS,LASTSERVICEDAGENT,CLOSEDDATE,CLOSEDTIME,CONTACTNUMBER) VALUES(?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - GBL_IntentMapping SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// Date and time are read once here, so every intent row written by this call shares the
		// same stamp.
		String date =  DateDetail.getDate();
		String time = DateDetail.getTime();
		try{
			objConnection = objConnectionManager.getDataSource(sceSession);
			objLogger.info("["+ucid+"] [ReportingServiceDao] - Intents (Before converting List to Set): "+intentList);
			if(intentList!=null && !intentList.isEmpty()){
				//Converting List to Set to create unique set of values
				Set<String> intentSet = new LinkedHashSet<>(intentList);
				objLogger.info("["+ucid+"] [ReportingServiceDao] - Intents (After converting List to Set): "+intentSet);
				
				for (String intent : intentSet) {
					if (objPreparedStatement != null)
						objPreparedStatement.close();
					objPreparedStatement = objConnection.prepareStatement(query);
					objPreparedStatement.setString(1, "Voice");
					objPreparedStatement.setString(2, ucid);
					objPreparedStatement.setString(3, intent);
					objPreparedStatement.setString(4, "Closed");
					objPreparedStatement.setString(5, "IVR");
					objPreparedStatement.setString(6, date);
					objPreparedStatement.setString(7, time);
					objPreparedStatement.setString(8, ani);
					result = objPreparedStatement.executeUpdate();
				}
			}
			
		
		}catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		}
		finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		
		return result;
	}

	/**
	 * Inserts one IVR_SPEECH_USAGE row per SpeechUsageDetails entry, all under the session's ucid.
	 * An empty list inserts nothing and returns -1, while a null list throws on iteration and is
	 * wrapped as ProgramFault.
	 */
	@Override
	public int insertIntoSpeechUsage(ArrayList<SpeechUsageDetails> usageDetails,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String query = "INSERT INTO dbo.IVR_SPEECH_USAGE(ICH_CALLREFID,MENU_ID,TRANS_NAME,SYNONYM_TAG,ISU_SCORE,ISU_RESULT,ISU_ORDER,CONFIRMATION_STATUS) VALUES(?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_SPEECH_USAGE SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// ISU_ORDER numbering starts at 0 here, unlike the 1-based counter in insertIvrUsageInfo.
		int counter = 0;
				
		try {
			objConnection = objConnectionManager.getDataSource(sceSession);
						
			for (SpeechUsageDetails speechUsageDetails : usageDetails) {
				if (objPreparedStatement != null)
					objPreparedStatement.close();
				objPreparedStatement = objConnection.prepareStatement(query);
				objPreparedStatement.setString(1, ucid);
				objPreparedStatement.setString(2, speechUsageDetails.getMenuID());
				objPreparedStatement.setString(3, speechUsageDetails.getTransactionName());
				objPreparedStatement.setString(4, speechUsageDetails.getSynonymTag());
				objPreparedStatement.setString(5, speechUsageDetails.getScore());
				objPreparedStatement.setString(6, speechUsageDetails.getResult());
				objPreparedStatement.setInt(7, counter++);
				objPreparedStatement.setString(8, speechUsageDetails.getConfirmationStatus());
				result = objPreparedStatement.executeUpdate();
			}

		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}
	
	
	/**
	 * Inserts one IVR_CALLER_IDENTIFICATION row from eight positional values with no column list,
	 * so the bind order must follow the table's column order; each value is a bean string bound
	 * unchanged.
	 */
	@Override
	public int insertIntoCallerIdentification(CallerIdentification callerIdentification,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String query = "INSERT INTO dbo.IVR_CALLER_IDENTIFICATION  VALUES(?,?,?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - IVR_CALLER_IDENTIFICATION SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;		
		try {			

			objConnection = objConnectionManager.getDataSource(sceSession);

			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, callerIdentification.getSessionId());
			objPreparedStatement.setString(2, callerIdentification.getIsCallerRegistered());
			objPreparedStatement.setString(3, callerIdentification.getStartDate());
			objPreparedStatement.setString(4, callerIdentification.getStartTime());
			objPreparedStatement.setString(5, callerIdentification.getIsMembershipIdEntered());
			objPreparedStatement.setString(6, callerIdentification.getIsIdentified());
			objPreparedStatement.setString(7, callerIdentification.getIsVerificationPinEntered());
			objPreparedStatement.setString(8, callerIdentification.getIsPinVerified());
			result = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}
	
	/**
	 * Inserts one IVR_EventSummary row keyed by the session's ucid, stamped with the current time
	 * formatted as yyyy-MM-dd HH:mm:ss.SSS and bound as a string.
	 */
	@Override
	public int insertIntoEventSummary(EventSummary eventSummary,SCESession sceSession) throws ProgramFault {
		String ucid = sceSession.getVariableField("session","ucid").getStringValue();
		String query = "INSERT INTO dbo.IVR_EventSummary(SessionID,EventDateTime,OfferSelected,OfferConfirmed,SessionSlotSize,InsertionDateTime)  VALUES(?,?,?,?,?,?)";
		objLogger.info("["+ucid+"] [ReportingServiceDao] - Info - InsertIntoEventSummary, SQL Query: "+query);
		int result = -1;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;		
		try {	
			// A new SimpleDateFormat is built on each call; that class is not thread-safe, so a
			// shared instance would need synchronization.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			Date date = new Date();
			String insertDateTime =  formatter.format(date);
			objConnection = objConnectionManager.getDataSource(sceSession);			
			objPreparedStatement = objConnection.prepareStatement(query);
			objPreparedStatement.setString(1, ucid);
			objPreparedStatement.setString(2, eventSummary.getEventsDateTime());
			objPreparedStatement.setString(3, eventSummary.getOfferSelected());
			objPreparedStatement.setString(4, eventSummary.getOfferConfirmed());
			objPreparedStatement.setString(5, eventSummary.getSessionSlotSize());
			objPreparedStatement.setString(6, insertDateTime);
			result = objPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", e);
		} catch (Exception e) {
			objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Generic Exception has occured, exception message: ");
			objLogger.error(e);
			throw ProgramFault.wrap("Generic Exception has occured, exception message:", e);
		} finally {
			try {
				if (objPreparedStatement != null) {
					objPreparedStatement.close();
				}
				if (objConnection != null) {
					objConnection.close();
				}
			} catch (Exception e) {
				objLogger.error("["+ucid+"] [ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ");
				objLogger.error(e);
				throw ProgramFault.wrap("[ReportingServiceDao] - Error - Exception SQLException occured, exception trace: ", e);
			}
		}
		return result;
	}

}
