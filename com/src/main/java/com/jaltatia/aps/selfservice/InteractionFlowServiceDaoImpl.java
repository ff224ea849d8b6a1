/*
 * Reads IVR call-flow configuration and customer data from a relational database, and writes
 * customer preference changes. Each method runs one caller-supplied SQL statement and maps the
 * result onto a bean. Every method follows the same path: it reads the call's ucid from the SCE
 * session for log tagging, gets a connection from the connection manager using that session,
 * prepares and runs the statement, and maps the rows. It then closes the result set, statement and
 * connection in a finally block. Apart from the connection manager and the logger, calls share no
 * state, so methods may be called in any order.
 */
package com.jaltatia.aps.selfservice;

import com.jaltatia.aps.selfservice.beans.CustomerPreference;
import com.jaltatia.aps.selfservice.beans.DialogStateDetails;
import com.jaltatia.aps.selfservice.beans.DialogStateModuleDetails;
import com.jaltatia.aps.selfservice.beans.DnisContext;
import com.jaltatia.aps.selfservice.beans.TransitionMap;
import com.jaltatia.aps.selfservice.beans.VIPCustomerDetails;
import com.jaltatia.aps.selfservice.dao.InteractionFlowServiceDao;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Each SQL string is treated as complete text: no parameters are bound, so callers build the
 * statement with its values already in place. Single-row lookups read only the first row and
 * ignore any others. Failures surface as ProgramFault, and most lookups report an empty result as
 * NoRecordsFoundException.
 */
public class InteractionFlowServiceDaoImpl implements InteractionFlowServiceDao {

	/**
	 * Set once per DAO instance by its initializer. Every method asks it for a new connection per
	 * call, passing the session, and closes that connection in its own finally block.
	 */
	private ConnectionManager objConnectionManager = ConnectionManager.getInstance();
	/**
	 * Shared by all instances. Every line written here starts with the call's ucid in brackets, so
	 * the statements of one call can be grouped in the log.
	 */
	private static Logger objLogger =  Logger.getLogger("DBHost");

	/**
	 * Takes no arguments; the connection manager field is already set by its initializer, so an
	 * instance is usable as soon as it is built.
	 */
	public InteractionFlowServiceDaoImpl(){}
	
	/**
	 * Maps the first row onto a DnisContext holding segment, entity, voice talent URL, dialog
	 * state tag and greeting file. An empty result throws NoRecordsFoundException, so this method
	 * never returns null.
	 */
	@Override
	public DnisContext getDnisContext(String strSQL,SCESession objSession) throws NoRecordsFoundException,ProgramFault{
		DnisContext objDnisContext = null;
		// Read before the try block so the value is in scope for the error log in the catch
		// clauses below.
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();		
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - IVR_IW_DNIS_CONTEXT SQL Query: "+strSQL);


		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			// Acquired inside the try, so a failure to connect is caught below and wrapped as
			// ProgramFault. The finally block then skips closing a connection that was never
			// assigned.
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			// executeQuery runs the caller's text as given; a statement that produces no result
			// set raises SQLException and ends as ProgramFault.
			objResultSet = objPreparedStatement.executeQuery();
			// Only the first row is mapped; any further matching rows are ignored.
			if(objResultSet.next()){
				objDnisContext = new DnisContext();
				objDnisContext.setHotlineSegment(objResultSet.getString("HOTLINE_SEGMENT"));
				objDnisContext.setEntity(objResultSet.getString("ENTITY"));
				objDnisContext.setVoiceTalent(objResultSet.getString("VOICE_TALENT_URL"));
				objDnisContext.setStateName(objResultSet.getString("DIALOG_STATE_TAG"));
				objDnisContext.setWavFile(objResultSet.getString("GREETING_WAVFILE"));
			}else
				throw new NoRecordsFoundException("No Context found for DNIS");
		}catch (SQLException ex) {
			// Only the message is logged, not the stack; the original exception is handed to
			// ProgramFault.wrap together with a fixed text.
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			// The not-found exception raised in the try is caught by this general clause, so it is
			// rethrown unchanged to keep it distinct from ProgramFault. Any other exception,
			// including runtime ones from mapping, is wrapped.
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			// Closing runs in reverse order of opening: result set, then statement, then
			// connection. If a close fails, the ProgramFault thrown here replaces any exception
			// the try or catch was already throwing, and the resources after it in this block are
			// not closed.
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		// Reached only after a row was mapped, so the value is non-null here.
		return objDnisContext;
	}

	/**
	 * Uses the same single-row pattern as the DNIS lookup, mapping sixteen columns of the first
	 * row onto VIPCustomerDetails. An empty result throws NoRecordsFoundException.
	 */
	@Override
	public VIPCustomerDetails getVIPCustomerDetails(String strSQL,SCESession objSession) throws NoRecordsFoundException,ProgramFault{
		VIPCustomerDetails objVIPCustomerDetails = null;
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - IVR_IW_VIP_CUSTOMER SQL Query: "+strSQL);

		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			// Each column is read by name, so the query must select every one of these names or
			// aliases. A missing column raises SQLException, and the whole lookup fails as
			// ProgramFault rather than returning a partly filled bean.
			if(objResultSet.next()){
				objVIPCustomerDetails = new VIPCustomerDetails();
				objVIPCustomerDetails.setName(objResultSet.getString("NAME"));
				objVIPCustomerDetails.setCif(objResultSet.getString("CIF"));
				objVIPCustomerDetails.setEntity(objResultSet.getString("ENTITY"));
				objVIPCustomerDetails.setId(objResultSet.getString("ID"));
				objVIPCustomerDetails.setIdType(objResultSet.getString("ID_TYPE"));
				objVIPCustomerDetails.setIdCountry(objResultSet.getString("ID_COUNTRY"));
				objVIPCustomerDetails.setCustomerSegment(objResultSet.getString("CUSTOMER_SEGMENT"));
				objVIPCustomerDetails.setCustomerProductHoldings(objResultSet.getString("CUSTOMER_PRODUCT_HOLDINGS"));
				objVIPCustomerDetails.setEmail(objResultSet.getString("BANKREGISTERED_EMAIL"));
				objVIPCustomerDetails.setProfitablityIndicator(objResultSet.getString("PROFITABLY_INDICATOR"));
				objVIPCustomerDetails.setCampaignCardActivation(objResultSet.getString("CAMPAIGN1_CARD_ACTIVATION"));
				objVIPCustomerDetails.setCampaignFeeWaiver(objResultSet.getString("CAMPAIGN1_CARD_FEE_WAIVER"));
				objVIPCustomerDetails.setCampaignCrossel(objResultSet.getString("CAMPAIGN1_CARD_CROSS_SELL"));
				objVIPCustomerDetails.setVipFlag(objResultSet.getString("VIP_FLAG"));
				objVIPCustomerDetails.setVdn(objResultSet.getString("VDN"));
				objVIPCustomerDetails.setOfferSpeech(objResultSet.getString("OFFER_SPEECH"));
			}else
				throw new NoRecordsFoundException("No VIP Detail found");
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		return objVIPCustomerDetails;
	}

	/**
	 * Builds one TransitionMap per row, in the order the result set delivers them. It throws
	 * NoRecordsFoundException when there are none, so a returned list is never empty.
	 */
	@Override
	public List<TransitionMap> getTransitionMapDetail(String strSQL,SCESession objSession) throws NoRecordsFoundException,ProgramFault{
		TransitionMap objTransitionMap  = null;
		// Created up front but returned only after at least one row has been added to it.
		List<TransitionMap> objTransitions  = new ArrayList<TransitionMap>();
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - IVR_IW_TRANSITION_MAP SQL Query: "+strSQL);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			// The first next() both detects the empty case and positions on row one, and the
			// do-while maps that row before advancing, so no row is skipped. For three rows:
			// next() true, map row 1; next() true, map row 2; next() true, map row 3; next()
			// false; list size 3.
			if(objResultSet.next()){
				do{
					objTransitionMap = new TransitionMap();
					// Every value, the confidence threshold included, is read with getString and
					// stored as text, so nothing is parsed or range-checked here.
					objTransitionMap.setConfidenceThreasold(objResultSet.getString("CONFIDENCETHRESHOLD"));
					objTransitionMap.setDestinationAction(objResultSet.getString("DESTINATIONACTION"));
					objTransitionMap.setDestinationNode(objResultSet.getString("DESTINATIONNODE"));
					objTransitionMap.setDialogState(objResultSet.getString("DIALOGSTATE"));
					objTransitionMap.setIntent(objResultSet.getString("INTENT"));
					objTransitionMap.setProduct(objResultSet.getString("PRODUCT"));
					// A fresh bean is created on each pass before being added, so list entries
					// never share one object.
					objTransitions.add(objTransitionMap);
				}while(objResultSet.next());
			}else
				throw new NoRecordsFoundException("No Transition Map Details found");
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		return objTransitions;
	}

	/**
	 * Maps the first row onto DialogStateDetails: error limits, grammar names, and the initial,
	 * no-match and timeout prompts. It throws NoRecordsFoundException when the query returns
	 * nothing.
	 */
	@Override
	public DialogStateDetails getDialogDetails(String strSQL,SCESession objSession) throws NoRecordsFoundException,ProgramFault{
		DialogStateDetails objDialogStateDetails  = null;
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - IVR_IW_TRANSITION_MAP SQL Query: "+strSQL);

		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			if(objResultSet.next()){
				objDialogStateDetails = new DialogStateDetails();
				// Limits are stored exactly as read; a SQL NULL in a column yields a null field,
				// not zero.
				objDialogStateDetails.setDtmfErrorLimit(objResultSet.getString("ERROR_LIMIT_DTMF"));
				objDialogStateDetails.setSpeechErrorLimit(objResultSet.getString("ERROR_LIMIT_SPEECH"));
				objDialogStateDetails.setSpeechGrammarName(objResultSet.getString("SPEECH_GRAMMAR_NAME"));
				objDialogStateDetails.setDtmfGrammarSet(objResultSet.getString("DTMF_GRAMMAR_SET"));
				objDialogStateDetails.setInitialPrompt(objResultSet.getString("INITIAL_PROMPT"));
				objDialogStateDetails.setInitialPrompt(objResultSet.getString("INITIAL_PROMPT"));
				objDialogStateDetails.setNomatchPrompt1(objResultSet.getString("FAIL1_PROMPT"));
				objDialogStateDetails.setNomatchPrompt2(objResultSet.getString("FAIL2_PROMPT"));
				objDialogStateDetails.setTimeoutPrompt1(objResultSet.getString("TIMEOUT1_PROMPT"));
				objDialogStateDetails.setTimeoutPrompt2(objResultSet.getString("TIMEOUT2_PROMPT"));
			}else
				throw new NoRecordsFoundException("No Dialog State Details found");
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		return objDialogStateDetails;

	}

	/**
	 * Builds a map from each row's OPTIONS value to its SEMANTIC_TAG. Unlike the other lookups, an
	 * empty result returns null instead of throwing, so callers must null-check.
	 * NoRecordsFoundException is declared but not raised here.
	 */
	@Override
	public HashMap<String, String> getDTMFGrammarDetails(String strSQL,SCESession objSession) throws NoRecordsFoundException,ProgramFault{
		HashMap<String, String> dtmfGrammarItems  = null;
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - IVR_IW_DTMF_MAP SQL Query: "+strSQL);

		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			if(objResultSet.next()){
				// The map is created only once a row exists, which is what makes the empty case
				// return null rather than an empty map.
				dtmfGrammarItems = new HashMap<String, String>();
				do{

					// Each column is read twice per row, once for this log line and once for the
					// map entry.
					objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - option: "+objResultSet.getString("OPTIONS")+"tag: "+objResultSet.getString("SEMANTIC_TAG") );
					
					// HashMap keeps one tag per option, so a repeated option overwrites the
					// earlier row: rows (1, A) then (1, B) leave {1=B}. Iteration order of the map
					// does not follow query order.
					dtmfGrammarItems.put(objResultSet.getString("OPTIONS"), objResultSet.getString("SEMANTIC_TAG"));
				}while(objResultSet.next());
			}else
				return null;
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			// With no not-found case to pass through, every non-SQL exception here becomes a
			// ProgramFault.
			throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			// This block also runs when the empty case returns null from inside the try, so
			// resources are closed on that path too.
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		return dtmfGrammarItems;

	}

	/**
	 * Maps the first row's preferred language, favourite transaction and preferred flow onto
	 * CustomerPreference. No row means NoRecordsFoundException.
	 */
	@Override
	public CustomerPreference getCustomerPreference(String strSQL,SCESession objSession) throws NoRecordsFoundException,ProgramFault{
		CustomerPreference objCustomerPreference = null;
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - dbo.IVR_IW_CUSTOMER_PREFERENCE SQL Query: "+strSQL);
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			if(objResultSet.next()){
				objCustomerPreference = new CustomerPreference();
				objCustomerPreference.setPreferedLangauge(objResultSet.getString("PREFERRED_LANGUAGE"));
				objCustomerPreference.setFavouriteTransaction(objResultSet.getString("FAVORITE_TRANSACTION"));
				objCustomerPreference.setPreferredFlow(objResultSet.getString("PREFERRED_FLOW"));
			}else
				throw new NoRecordsFoundException("No Customer Preference found");
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		return objCustomerPreference;
	}

	/**
	 * Runs the supplied statement with executeUpdate and returns the affected row count, which is
	 * 0 when nothing matched. A count of 0 is not treated as an error, so callers decide what an
	 * unchanged row means.
	 */
	@Override
	public int updateCustomerPreference(String strSQL, SCESession objSession) throws ProgramFault {

		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("["+uuid+"]"+" [CMMServiceDao] - Info - IVR_CUSTOMER_PREFERENCE SQL Query: "+strSQL);

		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;
		// Stays 0 unless executeUpdate completes; on any failure the method throws instead of
		// returning it.
		int status = 0;
		
		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			// No commit is issued here, so whether the change persists depends on the auto-commit
			// setting of the connection the manager hands out.
			status = objPreparedStatement.executeUpdate();
		}catch (SQLException ex) {

			objLogger.error("["+uuid+"]"+" [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {

			// Unlike the query methods, this clause logs the message before wrapping, so a non-SQL
			// failure of the update also leaves a log line.
			objLogger.error("["+uuid+"]"+" [CMMServiceDao] - Error - Generic Exception has occured, exception message: "+ex.getMessage());
			throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				// A close failure is logged as well as thrown, and, as in the other methods, it
				// replaces any exception already in flight.
				objLogger.error("["+uuid+"]"+" [CMMServiceDao] - Error - Exception SQLException occured, exception trace: "+e1.getMessage());
				throw  ProgramFault.wrap("[CMMServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}
		}
		return status;
	}

	/**
	 * Returns the IntentName column of the first row and throws NoRecordsFoundException when the
	 * query yields no row. A row whose IntentName is SQL NULL still returns null, so a null result
	 * remains possible.
	 */
	@Override
	public String findOpenIntent(String strSQL,SCESession objSession) throws ProgramFault, NoRecordsFoundException {
		String openIntent = null;
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();

		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - findOpenIntent by joining intent mapping and interaction history: "+strSQL);
		
		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			// Only the first row counts, so any ordering in the supplied SQL decides which intent
			// is returned when several rows match.
			if(objResultSet.next()){
				openIntent = objResultSet.getString("IntentName");
			}else
				throw new NoRecordsFoundException("No Open Intent found");
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		return openIntent;
	}
	/**
	 * Works like getDialogDetails but maps onto DialogStateModuleDetails. It adds the DTMF
	 * set-or-length value, the minimum and maximum DTMF lengths, and a menu id. An empty result
	 * throws NoRecordsFoundException.
	 */
	@Override
	public  DialogStateModuleDetails getDialogForModule(String strSQL,SCESession objSession) throws ProgramFault, NoRecordsFoundException{
		DialogStateModuleDetails objDialogStateDetails  = null;
		String uuid = objSession.getVariableField("session", "ucid").getStringValue();
		objLogger.info("["+uuid+"]"+" [InteractionFlowServiceDao] - Info - IVR_IW_DIALOG_STATE_MODULE_MAP SQL Query: "+strSQL);

		ResultSet objResultSet = null;
		Connection objConnection = null;
		PreparedStatement objPreparedStatement = null;

		try {
			objConnection = objConnectionManager.getDataSource(objSession);

			objPreparedStatement = objConnection.prepareStatement(strSQL);
			objResultSet = objPreparedStatement.executeQuery();
			if(objResultSet.next()){
				objDialogStateDetails = new DialogStateModuleDetails();
				objDialogStateDetails.setDtmfErrorLimit(objResultSet.getString("ERROR_LIMIT_DTMF"));
				objDialogStateDetails.setSpeechErrorLimit(objResultSet.getString("ERROR_LIMIT_SPEECH"));
				objDialogStateDetails.setSpeechGrammarName(objResultSet.getString("SPEECH_GRAMMAR_NAME"));
				objDialogStateDetails.setDtmfGrammarSet(objResultSet.getString("DTMF_GRAMMAR_SET"));
				// The set-or-length value and both lengths are kept as raw strings; nothing here
				// checks that they are numeric or that the minimum does not exceed the maximum.
				objDialogStateDetails.setDtmfSetorLength(objResultSet.getString("DTMF_SET_OR_DEFINE_LENGTH"));
				objDialogStateDetails.setDtmfGrammarMinlength(objResultSet.getString("DTMF_MIN_LENGTH"));
				objDialogStateDetails.setDtmfGrammarMaxlength(objResultSet.getString("DTMF_MAX_LENGTH"));
				objDialogStateDetails.setInitialPrompt(objResultSet.getString("INITIAL_PROMPT"));
				objDialogStateDetails.setNomatchPrompt1(objResultSet.getString("FAIL1_PROMPT"));
				objDialogStateDetails.setNomatchPrompt2(objResultSet.getString("FAIL2_PROMPT"));
				objDialogStateDetails.setTimeoutPrompt1(objResultSet.getString("TIMEOUT1_PROMPT"));
				objDialogStateDetails.setTimeoutPrompt2(objResultSet.getString("TIMEOUT2_PROMPT"));
				// This column label is mixed-case, while the others are upper-case; JDBC matches
				// column labels case-insensitively, so it still finds the column.
				objDialogStateDetails.setMenuID(objResultSet.getString("Dialog_Menu_ID"));
			}else
				throw new NoRecordsFoundException("No Dialog State Details found");
		}catch (SQLException ex) {
			objLogger.error("["+uuid+"]"+" [InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: "+ex.getMessage());
			throw ProgramFault.wrap("Exception SQLException occured, exception trace: ", ex);
		} catch(Exception ex ) {
			if( ex instanceof NoRecordsFoundException)
				throw (NoRecordsFoundException)ex;
			else
				throw  ProgramFault.wrap("Generic Exception has occured, exception message:", ex);
		} finally {
			try{
				if ( objResultSet != null ) {
					objResultSet.close();objResultSet=null;
				}
				if ( objPreparedStatement != null ) {
					objPreparedStatement.close();objPreparedStatement=null;
				}
				if ( objConnection != null ) {
					objConnection.close();objConnection=null;
				}
			}catch(Exception e1) {
				throw  ProgramFault.wrap("[InteractionFlowServiceDao] - Error - Exception SQLException occured, exception trace: ", e1);
			}

		}
		// Non-null whenever reached, because the empty case throws before this point.
		return objDialogStateDetails;

	}
	
}
