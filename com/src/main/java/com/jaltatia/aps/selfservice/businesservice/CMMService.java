package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.BranchDetails;
import com.jaltatia.aps.selfservice.beans.BusinessTime;
import com.jaltatia.aps.selfservice.beans.CEPDetails;
import com.jaltatia.aps.selfservice.beans.CallDetails;
import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CustomerDetails;
import com.jaltatia.aps.selfservice.beans.ExchangeRateMenuDetail;
import com.jaltatia.aps.selfservice.beans.HostDetailBean;
import com.jaltatia.aps.selfservice.beans.IVRBillOrganization;
import com.jaltatia.aps.selfservice.beans.IntroductoyMsgResponse;
import com.jaltatia.aps.selfservice.beans.MenuDetails;
import com.jaltatia.aps.selfservice.beans.MethodParams;
import com.jaltatia.aps.selfservice.beans.OptedOptionDetail;
import com.jaltatia.aps.selfservice.beans.Promotion;
import com.jaltatia.aps.selfservice.beans.VIPDetails;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** 
 * CMMService - Gives the list of Services used in the application  
 *
 */
public interface CMMService {

	/**
	 * This method is used to get the Introductory Announcement menu details from database
	 * based on the language code
	 * @param functionality the functionality the message belongs to
	 * @param language the language of the message
	 * @param session  the SCESession to get the information that need to store 
	 * @return IntroductoyMsgResponse the bean that holds the details
	 * @throws NoRecordsFoundException is raised not propoerly configured.
	 */
	public IntroductoyMsgResponse getIntroductoryAnnouncement(String functionality,
			String language, SCESession session) throws ProgramFault,
			NoRecordsFoundException;

	/**
	 *This method is used to get the Branch details from the branch table based
	 * on the region and language
	 * @param line the branch line (SYNONYM_ONE)
	 * @param subLine the branch sub-line (SYNONYM_TWO)
	 * @param session the SESession to get the information that need to store
	 * @return List containing beans that hold the details
	 * @throws ProgramFault          
	 * @throws NoRecordsFoundException
	 */
	public List<BranchDetails> getBranchDetailsByRegion(String line,
			String subLine, SCESession session) throws ProgramFault,
			NoRecordsFoundException;

	/**
	 * This method is used to get the branch details for the region and menu code
	 * @param line the branch line (SYNONYM_ONE)
	 * @param subLine the branch sub-line (SYNONYM_TWO)
	 * @param branch the branch prompt (BRANCH_WAVFILE)
	 * @param session the SESession to get the information that need to store
	 * @return ArrayList<BranchDetails> the list of BranchDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public ArrayList<BranchDetails> getBranchDetails(String line,
			String subLine, String branch, SCESession session)
			throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the Branch Line details for IVR menu
	 * @param session the SESession to get the information that need to store
	 * @return HashMap of branch lines
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public HashMap<String, ArrayList<String>> getBranchLines(SCESession session)
			throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to check the current time is between business hours or not
	 * @param group the business-hour group
	 * @param session the SCESession to get the information that need to store
	 * @return boolean the  status
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public boolean checkIVRBusinessHours(String group, SCESession session)
			throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the summary of the last selected options by the customer
	 * @param optedOptionBean the Bean that holds the details
	 * @param session the SCESession to get the information that need to store
	 * @return the String that hold the summary of the last selected options selected by a user
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public String getOptedOptionHistory(OptedOptionDetail optedOptionBean,
			SCESession session) throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to update the number of times average call spent by the customer on an IVR menu
	 * @param recordExist true to update the existing row, false to insert one
	 * @param optedOptionBean the Bean that holds the details
	 * @param session the SCESession to get the information that need to store
	 * @return the updated count
	 * @throws ProgramFault
	 */
	public int insertOrUpdateNumberOfTimesOptionSelected(boolean recordExist,
			OptedOptionDetail optedOptionBean, SCESession session)
			throws ProgramFault;

	/**
	 * This method is used to get the host details from the IVR System.
	 * 
	 * @param hostValue the host value (HOST_DATA) to look up
	 * @param language the language
	 * @param functionality the functionality
	 * @param session the session to get the information that need to store
	 * @return the hostDetail contains the values fetched from ivr_host_detail
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public String getHostDetails(String hostValue, String language, String functionality,
			SCESession session) throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the values from ivr_host_detail
	 * @param queryString the condition on HOST_DATA, e.g. IN ('A','B')
	 * @param language the language
	 * @param functionality the functionality
	 * @param session the SESession to get the information that need to store
	 * @return HashMap of host detail from the ivr_host_detail table
	 */
	public HashMap<String, String> getHostDetailsList(String queryString,
			String language, String functionality, SCESession session);

	/**
	 * This method is used to get the values from ivr_host_detail
	 * @param queryString the condition on HOST_DATA, e.g. IN ('A','B')
	 * @param language the language
	 * @param functionality the functionality
	 * @param session the SCESession to get the information that need to store
	 * @return ArrayList of host details from the ivr_host_detail table
	 */
	public ArrayList<HostDetailBean> getHostMapDetails(String queryString,
			String language, String functionality, SCESession session);

	/**
	 * This method is used to get the business time for the country and date.
	 * @param group the business-hour group
	 * @param day the first three letters of the weekday, e.g. Mon
	 * @param session the session to get the information that need to store
	 * @return BusinessTime the beans that holds the business time details
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public BusinessTime getBusinessTime(String group, String day,
			SCESession session) throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the announcement status
	 * @param date The date to check for announcement
	 * @param session the session to get the information that need to store
	 * @return boolean status of the announcement  
	 * @throws ProgramFault
	 */
	public boolean getIVRHolidayList(String date, SCESession session)
			throws ProgramFault;

	/**
	 * This method is used to get the Menu details based on the Menu Name
	 * @param menuId the menu ID
	 * @param session the session to get the information that need to store
	 * @return MenuDetails the holds the details
	 * @throws ProgramFault
	 */
	public MenuDetails getIVRMenuDetails(String menuId, SCESession session)
			throws ProgramFault;

	/**
	 * This method is used to get the Menu details based on the Menu Name
	 * @param menuId the menu ID
	 * @return MenuDetails the holds the details
	 * @throws ProgramFault
	 */
	public MenuDetails getIVRMenuDetails(String menuId) throws ProgramFault;

	/**
	 * This method is used to get the Menu details based on the Menu Name
	 * @param menuIDList the condition on the menu ID, e.g. IN ('M1','M2')
	 * @param session the session to get the information that need to store
	 * @return HashMap of MenuDetails
	 * @throws ProgramFault
	 */
	public HashMap<String, MenuDetails> getIVRMenuListDetails(String menuIDList,
			SCESession session) throws ProgramFault;

	/**
	 * This method is used to Find the promotions and assign priorities between them.
	 * The promotion priority depends upon Age group, Account type and promotion expiry date.
	 * Highest priority is on the Young Non-VIP customer promotions and lowest priority is on the old VIP customer promotions
	 * @param language the language of the promotions
	 * @param session the session to get the information that need to store
	 * @return List of Promotion contains all promotion attributes like promotion name, Prompt for that promotion, promotion expiry date
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public List<Promotion> getPromotions(String language, SCESession session)
			throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to form the Transaction Synonyms list which are stored in the table Transaction_SYNONYMS 
	 * so that we can store the list of synonyms in the application in a non persisted memory for a defined time interval. 
	 * @param language the language of the synonyms
	 * @param session the session to get the information that need to store
	 * @return HashMap of Transaction Synonyms
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public HashMap<String, HashSet<String>> getTransactionSynonyms(String language,
			SCESession session) throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the VIP details such as mobile number , email address and Fax number based on the account
	 * @param callerID the caller ID
	 * @param session the session to get the information that need to store
	 * @return VIPDetails the Beans that holds the VIP details
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public VIPDetails getVIPDetails(String callerID, SCESession session)
			throws ProgramFault, NoRecordsFoundException;
	
	/**
	 * This method is used to form the Record of exchangeRateMenuDetails and retrieved by mapping it with menu name
	 * @param language the language of the menu
	 * @param session the session to get the information that need to store
	 * @return HashMap of exchangeRateMenuDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */	
	public HashMap<String, ExchangeRateMenuDetail> getExchangeRateMenuDetails(
			String language, SCESession session) throws ProgramFault,
			NoRecordsFoundException;

	/**
	 * This method is used to get the Billing organization based on the account
	 * @param code the billing organization code
	 * @param session the session to get the information that need to store
	 * @return String the value of the billing organization 
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public String getIVRBillOrg(String code, SCESession session)
			throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to get the Billing organizations based on the account
	 * @param codes the condition on the code, e.g. IN ('01','02')
	 * @param session the session to get the information that need to store
	 * @return ArrayList of the billing organizations
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public ArrayList<IVRBillOrganization> getIVRBillOrganizations(
			String codes, SCESession session) throws ProgramFault,
			NoRecordsFoundException;

	/**
	 * This method is used to get the VDN to transfer
	 * @param menuID the menu whose intent is transferred
	 * @param segment the customer segment
	 * @param product the product
	 * @param session the session to get the information that need to store
	 * @return String the VDN number
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public String getTransferVDN(String menuID, String segment,
			String product, SCESession session) throws ProgramFault,
			NoRecordsFoundException;

	/**
	 * This method is used to delete the active session from the table
	 * @param session The session to be deleted
	 * @return int The status of deletion
	 * @throws ProgramFault
	 */
	public int deleteActiveSessionRecord(SCESession session)
			throws ProgramFault;

	/**
	 * This method is used to get the call information and store it the in bean and pass the bean as return type
	 * @param session the session to get the information that need to store
	 * @throws ProgramFault
	 * @return CallDetails  the Database result is populated in to these beans for storing
	 */
	public CallDetails getCallInfo(SCESession session) throws ProgramFault,
			NoRecordsFoundException;
	
	/**
	 * This method is used to get the CEP value populated in beans and retrieved as HashMap
	 * 
	 * @param cepEvent the CEP event type value is input
	 * @param cepType the CEP action type value is input
	 * @param session the session to get CEP deatils
	 * @return the CEPDetails for the CEP action type
	 */
    public HashMap<String, CEPDetails> getCEPEventAction(String cepEvent,
            String cepType, SCESession session) throws ProgramFault,
            NoRecordsFoundException;

    
    /**
	 * This method is used to get the generic parameter for the application.
	 * @param session the session to get the generic parameters
	 * @return the HashMap of generic parameters
	 */
    public HashMap<String, String> getGenericParameters(SCESession session)
			throws ProgramFault, NoRecordsFoundException;
    
    /**
	 * This method is used to get the enrollment eligibility flag
	 */
	public String getEnrollmentEligiblityFlag(SCESession session) throws ProgramFault, NoRecordsFoundException;
	
	/**
	 * This method is used to get the Call History Details of a customer
	 * 
	 */
	public CallHistory getCallHistoryDetails(String dnis,String ucid) throws ProgramFault, NoRecordsFoundException;
		    
    
	/**
	 * This method is used to get the favorite transaction details for a particular customer
	 * 
	 */
	public String getFavouriteTransaction(final int favoriteTransactionDays, final int favoriteTransactionAttempts, final SCESession session) throws ProgramFault, NoRecordsFoundException;
		   
	

	/**
	 * This method is used to get Source routing level
	 */
	public String getSrcRoutingLevel(MethodParams methodParams,SCESession session)
	throws NoRecordsFoundException, ProgramFault;

	/**
	 * This method is used to get Subroutine routing level
	 */
	public String getSrlRoutingLevel(MethodParams methodParams,SCESession session)
	throws NoRecordsFoundException, ProgramFault;

	/**
	 * This method is used to get Customer Details
	 */
	public CustomerDetails getCustomerDetails(String userID,
			SCESession sess) throws ProgramFault;
	
}
