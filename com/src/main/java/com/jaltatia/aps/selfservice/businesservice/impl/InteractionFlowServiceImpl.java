/*
 * Looks up what an IVR dialog needs to route a call: the DNIS context, a VIP customer record,
 * transition rows for a semantic tag, dialog-state and module settings with their DTMF grammar,
 * customer preferences and open intents. It also updates customer preferences. Each method builds
 * one SQL string from session variables or arguments, passes every value through escapeSql, and
 * hands the string and the session to the DAO from DaoFactory.getInteractionFlowServiceDao. Each
 * log line starts with the session's ucid. DAO exceptions are logged and rethrown unchanged, and
 * finally blocks log one key field of the result whenever it was set.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.CustomerPreference;
import com.jaltatia.aps.selfservice.beans.DialogStateDetails;
import com.jaltatia.aps.selfservice.beans.DialogStateModuleDetails;
import com.jaltatia.aps.selfservice.beans.DnisContext;
import com.jaltatia.aps.selfservice.beans.TransitionMap;
import com.jaltatia.aps.selfservice.beans.VIPCustomerDetails;
import com.jaltatia.aps.selfservice.businesservice.InteractionFlowService;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.InteractionFlowServiceDao;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class InteractionFlowServiceImpl implements InteractionFlowService {
	/**
	 * Same logger name as IVRSurveyBlImpl, so output from both services goes to the same
	 * destination.
	 */
	private static Logger logger = Logger.getLogger("DBHost");

	/**
	 * This method returns DNIS Context data
	 * 
	 * @param mySession
	 * @return DnisContext
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	@Override
	public DnisContext getDnisContext(SCESession mySession)
			throws NoRecordsFoundException, ProgramFault {

		// The dnis session variable alone selects the context row. If it is null, the literal
		// becomes 'null'.
		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();
		String dnis = mySession.getVariableField("session", "dnis")
				.getStringValue();

		logger.info("[" + ucid + "] Enetering method getDnisContext");

		DnisContext dnisContext = null;
		StringBuilder builder = new StringBuilder();
		InteractionFlowServiceDao serviceDao = null;
		String query = builder.append("SELECT * FROM dbo.IVR_IW_DNIS_CONTEXT ")
				.append("WHERE DNIS = '").append(escapeSql(dnis))
				.append("'").toString();

		// A NoRecordsFoundException is logged only when debug is enabled, while a ProgramFault is
		// always logged at error. Both are rethrown unchanged.
		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			dnisContext = serviceDao.getDnisContext(query, mySession);
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] NoRecordsFoundException =  "
						+ exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			if (dnisContext != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "]--Dnis Context Entity value:  "
							+ dnisContext.getEntity());
				}
			}
		}
		return dnisContext;
	}

	/**
	 * This method returns VIP Customer Details
	 * 
	 * @param nricNumber
	 *            customer ID, or null to look up by ANI
	 * @param mySession
	 * @return VIPCustomerDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	@Override
	public VIPCustomerDetails getVIPCustomerDetails(String nricNumber,
			SCESession mySession) throws NoRecordsFoundException, ProgramFault {

		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();
		String ani = mySession.getVariableField("session", "ani")
				.getStringValue();

		logger.info("[" + ucid + "] Enetering method getVIPCustomerDetails");

		VIPCustomerDetails vipCustomerDetails = null;
		StringBuilder builder = new StringBuilder();
		InteractionFlowServiceDao serviceDao = null;
		String query = null;

		// A null nricNumber switches the lookup to the caller's ANI, matched against
		// BANKREGISTERED_PHONENO. Otherwise the row is matched by ID. For example, with nricNumber
		// null and ANI 5551234 the clause is WHERE BANKREGISTERED_PHONENO = '5551234'. Both
		// branches select the same columns, so the DAO maps either result the same way.
		if (nricNumber == null) {
			query = builder
					.append("SELECT NAME,CIF,ENTITY,ID,ID_TYPE,ID_COUNTRY,CUSTOMER_SEGMENT,CUSTOMER_PRODUCT_HOLDINGS,BANKREGISTERED_EMAIL,PROFITABLY_INDICATOR,CAMPAIGN1_CARD_ACTIVATION,CAMPAIGN1_CARD_FEE_WAIVER,CAMPAIGN1_CARD_CROSS_SELL,VIP_FLAG,VDN,OFFER_SPEECH ")
					.append("FROM dbo.IVR_IW_VIP_CUSTOMER ")
					.append("WHERE BANKREGISTERED_PHONENO = '").append(escapeSql(ani))
					.append("'").toString();
		} else {
			query = builder
					.append("SELECT NAME,CIF,ENTITY,ID,ID_TYPE,ID_COUNTRY,CUSTOMER_SEGMENT,CUSTOMER_PRODUCT_HOLDINGS,BANKREGISTERED_EMAIL,PROFITABLY_INDICATOR,CAMPAIGN1_CARD_ACTIVATION,CAMPAIGN1_CARD_FEE_WAIVER,CAMPAIGN1_CARD_CROSS_SELL,VIP_FLAG,VDN,OFFER_SPEECH ")
					.append("FROM dbo.IVR_IW_VIP_CUSTOMER ")
					.append("WHERE ID = '").append(escapeSql(nricNumber))
					.append("'").toString();
		}
		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			vipCustomerDetails = serviceDao.getVIPCustomerDetails(query, mySession);
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] NoRecordsFoundException =  "
						+ exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			if (vipCustomerDetails != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "]--VIP Details CIF value:  "
								+ vipCustomerDetails.getCif());
				}
			}
		}
		return vipCustomerDetails;
	}

	/**
	 * This method returns Transition Map Detail
	 * 
	 * @param semanticTag
	 * @param mySession
	 * @return List<TransitionMap>
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	@Override
	public List<TransitionMap> getTransitionMapDetail(String semanticTag,
			SCESession mySession) throws NoRecordsFoundException, ProgramFault {

		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();

		logger.info("[" + ucid + "] Enetering method getTransitionMapDetail");

		List<TransitionMap> transitionMap = null;
		StringBuilder builder = new StringBuilder();
		InteractionFlowServiceDao serviceDao = null;
		// Only Voice-channel rows with this input tag are read. Several rows can match, which is
		// why a list comes back.
		String query = builder.append("SELECT CONFIDENCETHRESHOLD,DESTINATIONACTION,DESTINATIONNODE,DIALOGSTATE,INTENT,PRODUCT ")
				.append("FROM dbo.IVR_IW_TRANSITION_MAP ")
				.append("WHERE CHANNEL = 'Voice' ").append("AND INPUTTAG = '")
				.append(escapeSql(semanticTag)).append("'")
				.toString();

		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			transitionMap = serviceDao.getTransitionMapDetail(query, mySession);
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] NoRecordsFoundException =  "
						+ exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			// Only the first row's dialog state is logged. The size check avoids get(0) on an
			// empty list.
			if (transitionMap != null) {
				if (transitionMap.size() > 0) {
					if (logger.isDebugEnabled()) {
						logger.debug("[" + ucid + "]--Dialog State value:  "
									+ transitionMap.get(0).getDialogState());
					}
				}
			}
		}
		return transitionMap;
	}

	/**
	 * This method returns Dialog Details
	 * 
	 * @param dialogState
	 * @param mySession
	 * @return DialogStateDetails
	 * @throws ProgramFault
	 */
	@Override
	public DialogStateDetails getDialogDetails(String dialogState,
			SCESession mySession) throws NoRecordsFoundException, ProgramFault {
		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();

		logger.info("[" + ucid + "] Enetering method getTransitionMapDetail");

		DialogStateDetails dialogStateDetails = null;
		StringBuilder builder = new StringBuilder();
		InteractionFlowServiceDao serviceDao = null;
		HashMap<String, String> dtmfGrammarItems = null;
		String query = builder
				.append("SELECT * ")
				.append("FROM dbo.IVR_IW_DIALOG_STATE_MAP ")
				.append("WHERE DIALOG_STATE_TAG = '").append(escapeSql(dialogState))
				.append("'").toString();

		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			// The lookup has two steps. First the dialog-state row is read. Then, if it names a
			// DTMF grammar set that is not blank, the OPTIONS and SEMANTIC_TAG pairs for that set
			// are loaded and attached. A set made only of spaces skips the second query.
			dialogStateDetails = serviceDao.getDialogDetails(query, mySession);
			String grammarSet = null;
			if (dialogStateDetails != null) {
				grammarSet = dialogStateDetails.getDtmfGrammarSet();
				if (grammarSet != null) {
					if (grammarSet.trim().length() > 0) {
						query = new StringBuilder()
								.append("SELECT OPTIONS,SEMANTIC_TAG ")
								.append("FROM dbo.IVR_IW_DTMF_MAP ")
								.append("WHERE DTMF_GRAMMAR_SET = '")
								.append(escapeSql(grammarSet))
								.append("'").toString();

						// An exception from this second query goes through the same catch blocks.
						// dialogStateDetails is already set by then, so the finally block still
						// logs its initial prompt.
						dtmfGrammarItems = serviceDao.getDTMFGrammarDetails(
								query, mySession);
						logger.info("[" + ucid + "] dtmfGrammarItems: "
								+ dtmfGrammarItems);
						// A null map is not attached, so the grammar items stay as
						// getDialogDetails returned them.
						if (dtmfGrammarItems != null) {
							dialogStateDetails
									.setDtmfGrammarItems(dtmfGrammarItems);
						}
					}
				}
			}
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] NoRecordsFoundException =  "
						+ exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			if (dialogStateDetails != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "]--Dialog State Initial Prompt value:  "
									+ dialogStateDetails.getInitialPrompt());
				}
			}
		}
		return dialogStateDetails;
	}

	/**
	 * Reads the preferred language, favourite transaction and preferred flow for a caller, found
	 * by CIF or by registered phone number.
	 */
	@Override
	public CustomerPreference getCustomerPreference(String cif,
			String mobileNumber, SCESession mySession) throws NoRecordsFoundException,
			ProgramFault {

		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();

		logger.info("[" + ucid + "] Enetering method getCustomerPreference");

		CustomerPreference customerPreference = null;
		StringBuilder builder = new StringBuilder();
		InteractionFlowServiceDao serviceDao = null;
		// A row matches if its CIF equals cif or its registered phone equals mobileNumber, so one
		// known key is enough. If several rows match, the DAO decides which one becomes the
		// result.
		String query = builder
				.append("SELECT PREFERRED_LANGUAGE,FAVORITE_TRANSACTION,PREFERRED_FLOW ")
				.append("FROM dbo.IVR_IW_CUSTOMER_PREFERENCE ")
				.append("WHERE CIF = '").append(escapeSql(cif))
				.append("' OR BANKREGISTERED_PHONENO = '")
				.append(escapeSql(mobileNumber)).append("'")
				.toString();

		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			customerPreference = serviceDao.getCustomerPreference(query, mySession);
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] NoRecordsFoundException =  "
						+ exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			if (customerPreference != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "]--Preferred Language value:  "
								+ customerPreference.getPreferedLangauge());
				}
			}
		}
		return customerPreference;
	}

	/**
	 * This method updates customer preference detail DB
	 * 
	 * @param customerPreference
	 * @param mySession
	 * @throws ProgramFault
	 */
	@Override
	public void updateCustomerPreference(CustomerPreference customerPreference,
			SCESession mySession) throws ProgramFault {

		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();

		StringBuffer strBuf = new StringBuffer();
		// Unlike the lookup, the update requires CIF and registered phone to match the same row. A
		// preference found through only one of the two keys may therefore match no row here.
		String sql = strBuf
				.append("UPDATE dbo.IVR_IW_CUSTOMER_PREFERENCE SET PREFERRED_LANGUAGE='")
				.append(escapeSql(customerPreference.getPreferedLangauge()))
				.append("', FAVORITE_TRANSACTION='")
				.append(escapeSql(customerPreference.getFavouriteTransaction()))
				.append("', PREFERRED_FLOW='").append(escapeSql(customerPreference.getPreferredFlow()))
				.append("' WHERE CIF='").append(escapeSql(customerPreference.getCif()))
				.append("' AND BANKREGISTERED_PHONENO='")
				.append(escapeSql(customerPreference.getRegPhoneNumber())).append("'").toString();

		logger.info("[" + ucid + "] Update Customer preference:" + sql);

		InteractionFlowServiceDao serviceDao = null;
		// status stays 0 if the DAO throws. The finally block logs it in either case.
		int status = 0;
		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			status = serviceDao.updateCustomerPreference(sql,
					mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Opted option detail update status: "
					+ status);
		}
	}

	/**
	 * This method returns opted intent from DB
	 * 
	 * @param mySession
	 * @return String
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	@Override
	public String findOpenIntent(SCESession mySession) throws ProgramFault,
			NoRecordsFoundException {

		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();

		String ani = mySession.getVariableField("session",
				"ani").getStringValue();

		StringBuilder strBuf = new StringBuilder();
		// Joins intent mappings to interaction history on session id and keeps Open intents from
		// any session whose CLID equals the caller's ANI. DISTINCT removes names repeated across
		// sessions. The DAO returns one String, so how several intents become one value is up to
		// the DAO.
		String query = strBuf
				.append("SELECT DISTINCT a.IntentName FROM GBL_IntentMapping a ")
				.append("JOIN GBL_InteractionHistory b ")
				.append("on a.SessionID = b.SessionID ")
				.append("where a.IntentStatus = 'Open' ")
				.append("and b.CLID = '")
				.append(escapeSql(ani))
				.append("'").toString();

		logger.info("[" + ucid + "] Find Open Intent:" + query);

		InteractionFlowServiceDao serviceDao = null;
		// Stays null unless the DAO returns a value. It is logged in the finally block whether or
		// not a fault occurs.
		String openIntent = null;
		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			openIntent = serviceDao.findOpenIntent(query,
					mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Opted intent: "
					+ openIntent);
		}
		return openIntent;
	}

	/**
	 * This method returns Dialog Details
	 * 
	 * @param dialogState
	 * @param mySession
	 * @return DialogStateModuleDetails
	 * @throws ProgramFault
	 */
	@Override
	public DialogStateModuleDetails getDialogForModule(String dialogState,
			SCESession mySession) throws ProgramFault, NoRecordsFoundException {

		String ucid = mySession.getVariableField("session",
				"ucid").getStringValue();

		logger.info("[" + ucid + "] Enetering method getTransitionMapDetail");

		DialogStateModuleDetails dialogStateDetails = null;
		StringBuilder builder = new StringBuilder();
		InteractionFlowServiceDao serviceDao = null;
		HashMap<String, String> dtmfGrammarItems = null;
		String query = builder
				.append("SELECT * ")
				.append("FROM dbo.IVR_IW_DIALOG_STATE_MODULE ")
				.append("WHERE DIALOG_STATE_TAG = '").append(escapeSql(dialogState))
				.append("'").toString();

		try {
			serviceDao = DaoFactory
					.getInteractionFlowServiceDao();
			dialogStateDetails = serviceDao.getDialogForModule(query, mySession);
			String grammarSet = null;
			if (dialogStateDetails != null) {
				// Unlike getDialogDetails, the DTMF grammar is loaded only when DtmfSetorLength
				// equals Y in any letter case. That field must not be null when a row is returned,
				// because equalsIgnoreCase is called on it.
				if (dialogStateDetails.getDtmfSetorLength()
						.equalsIgnoreCase("Y")) {
					grammarSet = dialogStateDetails.getDtmfGrammarSet();
					if (grammarSet != null) {
						if (grammarSet.trim().length() > 0) {
							query = new StringBuilder()
									.append("SELECT OPTIONS,SEMANTIC_TAG ")
									.append("FROM dbo.IVR_IW_DTMF_MAP ")
									.append("WHERE DTMF_GRAMMAR_SET = '")
									.append(escapeSql(grammarSet))
									.append("'")
									.toString();

							dtmfGrammarItems = serviceDao
									.getDTMFGrammarDetails(query, mySession);
							logger.info("[" + ucid + "] dtmfGrammarItems: "
									+ dtmfGrammarItems);
							if (dtmfGrammarItems != null) {
								dialogStateDetails
										.setDtmfGrammarItems(dtmfGrammarItems);
							}
						}
					}
				}
			}
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] NoRecordsFoundException =  "
						+ exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;
		} finally {
			if (dialogStateDetails != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "]--Dialog State Initial Prompt value:  "
									+ dialogStateDetails.getInitialPrompt());
				}
			}
		}
		return dialogStateDetails;
	}

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeSql(String value) {
		// A tag a'b becomes a''b, so WHERE X = 'a''b' matches a stored value of a'b.
		return value == null ? null : value.replace("'", "''");
	}
}
