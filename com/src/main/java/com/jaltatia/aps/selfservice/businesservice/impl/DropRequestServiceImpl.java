/*
 * Hands drop requests and card-waiver lookups for the current call to a DropRequestDao taken from
 * DaoFactory. Inserts pass the DropRequestDetails bean straight through. The card lookup builds a
 * query from the session ANI, plus the phone number and ID of any VIPCustomerDetails stored in the
 * session under vipCustomerDetails. Both methods tag their logs with the session UCID, log and
 * rethrow failures, and log the outcome in a finally block.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.DropRequestDetails;
import com.jaltatia.aps.selfservice.beans.VIPCustomerDetails;
import com.jaltatia.aps.selfservice.businesservice.DropRequestService;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.DropRequestDao;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import org.apache.log4j.Logger;

/**
 * This class is used to insert drop requests and
 * get card details using data access objects
 *
 */

public class DropRequestServiceImpl implements DropRequestService {
	
	private static Logger logger = Logger.getLogger("DBHost");
	

	/**
	 * insertDropRequest method is used to insert a drop request
	 * using data access object
	 */
	
	public int insertDropRequest(DropRequestDetails dropRequestDetails,
			SCESession sceSession)
			throws ProgramFault {
		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();
		
		logger.info("["+UCID+"] Enetering method insertDropRequest");
		logger.info("["+UCID+"] NRIC: " + dropRequestDetails.getNric() + "\n"
				+ "PREFIX: " + dropRequestDetails.getFunctionalityPrefix());
		
		// -1 is what the finally block logs when the DAO throws before assigning a result.
		int result = -1;

		/* Creating the DropRequestDao class */
		DropRequestDao dropRequestDao = null;

		try {
			dropRequestDao = DaoFactory
					.getDropRequestDao();

			result = dropRequestDao.insertDropRequest(dropRequestDetails,
					sceSession);

		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("["+UCID+"] Result of insert into DROP_REQUESTS  " + result);
		}
		return result;
	}





	/**
	 * Returns the string the DAO derives for cardName from the nine CREDIT_CARD and waiver
	 * decision column pairs; the finally log labels it as the waiver decision status.
	 */
	public String getCardDetails(String cardName, SCESession sceSession)

			throws ProgramFault, NoRecordsFoundException {
		
		String UCID = sceSession.getVariableField("session", "ucid").getStringValue();
		String ANI = sceSession.getVariableField("session", "ani").getStringValue();

		logger.info("["+UCID+"] Enetering method getCardDetails");

		// When no VIP details are in the session, phoneNumber and customerId stay null and the
		// query still runs, with the session ANI as one of its match values.
		VIPCustomerDetails vipCustomer = (VIPCustomerDetails) sceSession
				.getProperty("vipCustomerDetails");
		
		String phoneNumber = null;
		String customerId = null;

		if (vipCustomer != null) {
			phoneNumber = vipCustomer.getPhoneNumber();
			customerId = vipCustomer.getId();
		}

		/* Generating query to get CreditCardDetails */
		String creditCardQuery = "SELECT "
				+ "CREDIT_CARD_1,CREDIT_CARD_1_WAIVER_DECISION,"
				+ "CREDIT_CARD_2,CREDIT_CARD_2_WAIVER_DECISION,"
				+ "CREDIT_CARD_3,CREDIT_CARD_3_WAIVER_DECISION,"
				+ "CREDIT_CARD_4,CREDIT_CARD_4_WAIVER_DECISION,"
				+ "CREDIT_CARD_5,CREDIT_CARD_5_WAIVER_DECISION,"
				+ "CREDIT_CARD_6,CREDIT_CARD_6_WAIVER_DECISION,"
				+ "CREDIT_CARD_7,CREDIT_CARD_7_WAIVER_DECISION,"
				+ "CREDIT_CARD_8,CREDIT_CARD_8_WAIVER_DECISION,"
				+ "CREDIT_CARD_9,CREDIT_CARD_9_WAIVER_DECISION"
				+ " from dbo.IVR_IW_VIP_CUSTOMER WHERE "
						+ "BANKREGISTERED_PHONENO = '" + escapeSqlLiteral(ANI)
						+ "' OR BANKREGISTERED_PHONENO = '" + escapeSqlLiteral(phoneNumber)
						+ "' OR ID = '" + escapeSqlLiteral(customerId) + "'";

		

		/* Creating the DropRequestDao class */
		DropRequestDao dropRequestDao = null;
		
		String details = null;
		
		try {
		
		dropRequestDao = DaoFactory.getDropRequestDao();

		details = dropRequestDao.getCardDetails(cardName, creditCardQuery, sceSession);
		
		} catch (NoRecordsFoundException exception) {
			// NoRecordsFoundException is logged only when debug is enabled, while ProgramFault is
			// always logged at error level; both are rethrown for the caller to handle.
			if (logger.isDebugEnabled()) {
				logger.debug("["+UCID+"] NoRecordsFoundException =  "
						+ exception);
			}

			throw exception;

		} catch (ProgramFault exception) {
			logger.error("["+UCID+"] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			// details is still null here if the DAO threw, so on failure the log shows null.
			logger.info("["+UCID+"] Waiver Decision Status " + details);
		}
		return details;
	}

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		// Each single quote becomes two, so ab'c becomes ab''c; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

}
