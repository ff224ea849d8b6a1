package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.CustomerPreference;
import com.jaltatia.aps.selfservice.beans.DialogStateDetails;
import com.jaltatia.aps.selfservice.beans.DialogStateModuleDetails;
import com.jaltatia.aps.selfservice.beans.DnisContext;
import com.jaltatia.aps.selfservice.beans.TransitionMap;
import com.jaltatia.aps.selfservice.beans.VIPCustomerDetails;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.HashMap;
import java.util.List;

/**
 *
 * Service interface to provide all the database accesing methods to access IF.
 * 
 */
public interface InteractionFlowServiceDao {

	/**
	 * This method is used to get the details associated with DNIS and CTX.
	 * @param query - the SQL query to run
	 * @param sceSession - session of interaction
	 * @return DnisContext - the dnis context details
	 * @throws ProgramFault genral failure.
	 * @throws NoRecordsFoundException if no record found.
	 */
	public DnisContext getDnisContext(String query, SCESession sceSession) 
			throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * This method is response for providing the VIP customer details from application DB
	 * @param query - the SQL query to run
	 * @param sceSession - session of interaction
	 * @return VIPCustomerDetails
	 * @throws ProgramFault genral failure.
	 * @throws NoRecordsFoundException if no record found.
	 */
	public VIPCustomerDetails getVIPCustomerDetails(String query, SCESession sceSession) 
			throws NoRecordsFoundException, ProgramFault;

	/**
	 * This method is used to get transition map details.
	 * @param query - the SQL query to run
	 * @param sceSession - the interaction session
	 * @return List<TransitionMap> - the collection of TransitionMap beans
	 * @throws ProgramFault if db failure.
	 * @throws NoRecordsFoundException if no record found.
	 */
	public List<TransitionMap> getTransitionMapDetail(String query, SCESession sceSession) 
			throws NoRecordsFoundException, ProgramFault;

	/**
	 * This method is used to get the various details associated record corresponding to key from the ApplicationDB.
	 * @param query - the SQL query to run
	 * @param sceSession
	 * @return DialogStateDetails Object containing DialogState.
	 * @throws ProgramFault DB Error
	 * @throws NoRecordsFoundException if no record found.
	 */
	public DialogStateDetails getDialogDetails(String query, SCESession sceSession) 
			throws NoRecordsFoundException, ProgramFault;

	/**
	 * The method used to fetch the DTMF grammer details for the given vdn
	 * @param query - the SQL query to run
	 * @return HashMap<String, String> - HashMap having DTMF grammar.
	 * @throws ProgramFault genral failure.
	 * @throws NoRecordsFoundException if no record found.
	 */
	public HashMap<String, String> getDTMFGrammarDetails(String query, SCESession sceSession) 
			throws NoRecordsFoundException, ProgramFault;


	/**
	 * The method used for getting the customer preference details from the APP DB
	 * against the customerID.
	 * @param query - the SQL query to run
	 * @param sceSession - the session.
	 * @return CustomerPreference object
	 * @throws NoRecordsFoundException - in case no record found
	 * @throws ProgramFault - in case any error in database occurs interaction layer of system.
	 */
	public CustomerPreference getCustomerPreference(String query, SCESession sceSession)
			throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * This method is used to update the customer preference details.
	 * @param query - the SQL query to run
	 * @param sceSession
	 * @return int
	 * @throws ProgramFault
	 */
	public int updateCustomerPreference(String query, SCESession sceSession) 
		throws ProgramFault;
	
	/**
	 * The method used for getting the opened intent for the given customer.
	 * @param query - the SQL query to run
	 * @param sceSession - the session.
	 * @return String
	 * @throws ProgramFault - in case any error in database occurs interaction layer of system.
	 * @throws NoRecordsFoundException in case any no record is found 
	 */
	public String findOpenIntent(String query, SCESession sceSession)
			throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the various details associated record corresponding to key from the ApplicationDB.
	 * @param query - the SQL query to run
	 * @param sceSession
	 * @return DialogStateModuleDetails Object containing DialogState.
	 * @throws ProgramFault DB Error
	 * @throws NoRecordsFoundException if no record found.
	 */
	DialogStateModuleDetails getDialogForModule(String query,
			SCESession sceSession) throws ProgramFault, NoRecordsFoundException;
}
