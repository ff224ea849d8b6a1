package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.CustomerPreference;
import com.jaltatia.aps.selfservice.beans.DialogStateDetails;
import com.jaltatia.aps.selfservice.beans.DialogStateModuleDetails;
import com.jaltatia.aps.selfservice.beans.DnisContext;
import com.jaltatia.aps.selfservice.beans.TransitionMap;
import com.jaltatia.aps.selfservice.beans.VIPCustomerDetails;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.List;

/**
 * Lookups and updates for the interaction flow module: DNIS context, VIP customers, module
 * transitions, dialog states and customer preferences. Every method takes the SCESession of the
 * call. Lookups declare NoRecordsFoundException separately from ProgramFault, so a lookup with no
 * matching rows can be handled apart from other failures. Get an instance through
 * ServiceProvider.getInteractionFlowService.
 */
public interface InteractionFlowService {
	
	/**
	 * This method is used to retrieve the DNIS context for the call
	 * @param sess
	 * @return DnisContext
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public DnisContext getDnisContext(SCESession sess) throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * This method is used to retrieve selected customer details from the VIP_CUSTOMER
	 * table on the basis of contact supplied by the user
	 * @param nricNumber the customer ID, or null to look up by the caller's number
	 * @return VIPCustomerDetails
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public VIPCustomerDetails getVIPCustomerDetails(String nricNumber, SCESession sess) throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * This method is used to retrieve the transition mappings between modules
	 * from the TRANSITION_MAP table for the individual module specified
	 * 
	 * @param semanticTag the input tag (INPUTTAG)
	 * @param sess
	 * @return List of TransitionMap
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public List<TransitionMap> getTransitionMapDetail(String semanticTag, SCESession sess) throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * This method is used to retrieve the dialog details from the 
	 * DIALOG_STATES table for the dialog name specified 
	 * @param dialogName
	 * @return DialogStateDetails
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public DialogStateDetails getDialogDetails(String dialogName, SCESession sess) throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * This method is used to get customer preference information based on the customer ID
	 * @param cif the CIF
	 * @return CustomerPreference
	 * @throws NoRecordsFoundException
	 * @throws ProgramFault
	 */
	public CustomerPreference getCustomerPreference(String cif, String mobileNumber, SCESession sess) 
	throws NoRecordsFoundException, ProgramFault;
	
	/**
	 * Updates the customer preference for Interaction Flow module.
	 * @param customerPreference
	 * @throws ProgramFault
	 */
	public void updateCustomerPreference(CustomerPreference customerPreference, SCESession sess) throws ProgramFault;
	
	/**
	* This method is used to retrieve the open intent, 
	  from the session variable. The open intent name is used
	  for debugging purpose.
	 * @param sess
	 * @return String
	 * @throws ProgramFault
	 */
	public String findOpenIntent(SCESession sess)  
	throws ProgramFault, NoRecordsFoundException;
	
	/**
	 * Retrieves the dialog state details tied to the given module name. Like the other lookups, it
	 * can throw NoRecordsFoundException as well as ProgramFault.
	 */
	public DialogStateModuleDetails getDialogForModule(String dialogState, SCESession sess) throws ProgramFault, NoRecordsFoundException;
}
