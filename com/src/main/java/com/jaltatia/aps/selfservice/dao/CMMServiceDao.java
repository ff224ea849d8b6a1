package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.BranchDetails;
import com.jaltatia.aps.selfservice.beans.BusinessTime;
import com.jaltatia.aps.selfservice.beans.CEPDetails;
import com.jaltatia.aps.selfservice.beans.CallDetails;
import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CustomerDetails;
import com.jaltatia.aps.selfservice.beans.ExchangeRateMenuDetail;
import com.jaltatia.aps.selfservice.beans.HostDetailBean;
import com.jaltatia.aps.selfservice.beans.IVRBillOrganization;
import com.jaltatia.aps.selfservice.beans.IntentMap;
import com.jaltatia.aps.selfservice.beans.IntroductoyMsgResponse;
import com.jaltatia.aps.selfservice.beans.MenuDetails;
import com.jaltatia.aps.selfservice.beans.Promotion;
import com.jaltatia.aps.selfservice.beans.SrcTierDetails;
import com.jaltatia.aps.selfservice.beans.SrlTierDetails;
import com.jaltatia.aps.selfservice.beans.VIPDetails;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * This Interface define the methods used for fetching data from database.
 * 
 */
public interface CMMServiceDao {
	/**
	 * This method is used for fetching Introductory Announcement Name from
	 * database.
	 * 
	 * @param dnis
	 *            - DNIS
	 * @return IntroductoyMsgResponse
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	IntroductoyMsgResponse getIntroductoryAnnouncement(String dnis, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This Method is used to get part of branch details from database.
	 * 
	 * @return List<BranchDetails> return from database
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	List<BranchDetails> getBranchDetailsByRegion(String region, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This Method is used to get all branch details from database.
	 * 
	 * @return ArrayList<BranchDetails> return from database
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	ArrayList<BranchDetails> getBranchDetails(String dnis, SCESession scesession) throws ProgramFault,
	NoRecordsFoundException;

	/**
	 * This Method is used to get branch line details from database.
	 * 
	 * @return HashMap<String, ArrayList<String>> return from database
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	HashMap<String, ArrayList<String>> getBranchLines(String strBranchName, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used fetch opted option from database passed through
	 * argument
	 * 
	 * @param strCustID
	 *            CUST_ID of the caller
	 * @throws ProgramFault
	 *             if any Database Error occurs
	 * @throws NoRecordsFoundException
	 *             if no information for passed key is found
	 * @return String option selected by caller
	 */
	String getOptedOptionHistory(String strCustID, SCESession scesession, String... values)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to insert & modify the number of time option has been
	 * selected by this user into database.
	 * 
	 * @param optionSelected
	 *            the selected option
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	int insertOrUpdateNumberOfTimesOptionSelected(String optionSelected,SCESession scesession, String... values)
	throws ProgramFault;

	/**
	 * This method is used for fetching the FAX document name from
	 * database.
	 * 
	 * @param documentType
	 *            - document type
	 * @return String
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	String getFaxDocumentName(String documentType) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for fetching Host message from database.
	 * 
	 * @param moduleId
	 *            - module
	 * @param messageId
	 *            - messageID
	 * @return String host message
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	String getHostMapMessage(String moduleId, String messageId, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used for fetching Host details from database.
	 * 
	 * @param module
	 *            - module
	 * @return HashMap
	 */
	HashMap<String, String> getHostDetailsList(String module, String loggineRequired, SCESession scesession);

	/**
	 * This method is used for fetching Host message details from database.
	 * 
	 * @param moduleId
	 *            - the menu id or the sub menu id.
	 * @param loglevel
	 *            - log level
	 * @return ArrayList<HostDetailBean>
	 */
	ArrayList<HostDetailBean> getHostMapDetails(String moduleId, String loglevel, SCESession scesession);

	/**
	 * This method is used for fetching IVR Menu list details from database.
	 * @return HashMap<String, MenuDetails>
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */

	HashMap<String, MenuDetails> getIVRMenuListDetails(String menuLabel, SCESession scesession)
	throws ProgramFault;

	/**
	 * This method is used for fetching BusinessTime details from database.
	 * 
	 * @return BusinessTime
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	BusinessTime getBusinessHour(String branchName, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to get holiday list to check whether system is
	 * working in holiday.
	 * 
	 * @return boolean
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	boolean getHolidayList(String date,SCESession scesession)
	throws ProgramFault;

	/**
	 * This method is used for fetching IVR Menu details from database.
	 * 
	 * @return MenuDetails
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	MenuDetails getIVRMenuDetails(String strCall_tr_ID,String currentState,SCESession scesession)
	throws ProgramFault;
	
	/**
	 * Overload of getIVRMenuDetails above that takes no SCESession, so it can be called where no
	 * session is available. Like the session version, it declares only ProgramFault, so callers do
	 * not have to catch NoRecordsFoundException. Java chooses between the two overloads by their
	 * parameter lists, so both lists must stay distinct. CMMServiceDaoImpl, which DaoFactory
	 * returns as a CMMServiceDao, has to implement both methods. Changing either signature breaks
	 * that class and every caller of the changed form.
	 */
	MenuDetails getIVRMenuDetails(String strCall_tr_ID,String currentState) throws ProgramFault;

	/**
	 * This method is used for fetching promotion from DB.
	 * 
	 * @param intent
	 *            - name of transaction
	 * @return List<Promotion> - list of valid promotion related to passed
	 *         transaction
	 * @throws NoRecordsFoundException
	 *             - if no promotion found for this date and time
	 * @throws ProgramFault
	 *             - if database error occurs
	 */
	List<Promotion> getPromotions(String intent,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for fetching synonyms details from DB.
	 * 
	 * @return HashMap<String,HashSet<String>> - result from the DB
	 * @throws ProgramFault
	 *             - if database error occurs
	 */
	public HashMap<String, HashSet<String>> getTransactionSynonyms(String keyWord,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to get the VIP details of a particular customer
	 * 
	 * @return VIPDetails - result from DB
	 * @throws ProgramFault
	 *             - if database error occurs
	 */
	public VIPDetails getVIPDetails(String strCustomerID, SCESession scesession, String... values)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to get the EXR RUPEE VALUE from Database.
	 * @return HashMap<String,ExchangeRateMenuDetail>
	 */
	public HashMap<String, ExchangeRateMenuDetail> getExchangeRateMenuDetails(String menuID, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for fetching Intent based on customer ID
	 * 
	 * @param cif
	 * @return String
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */	
	String getIntent(String cif, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for get VDN from database  
	 * @return String
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	String getVDN(String dnis, SCESession scesession) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the Bill Organization id based on the intent.
	 * 
	 * @return IVRBillOrganization
	 * @throws ProgramFault if there's database error
	 * @throws NoRecordsFoundException if record not found
	 */
	IVRBillOrganization getIVRBillOrg(String intent, SCESession scesession) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the Communication details for Card Product(CBP).
	 * 
	 * @return ArrayList<IVRBillOrganization> - list of IVRBillOrganization object
	 * @throws ProgramFault - if any SQL Server errior
	 * @throws NoRecordsFoundException - if result set count is zero
	 */
	ArrayList<IVRBillOrganization> getIVRBillOrganizations(String cif, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method checks for the Active Session for CIF at if available
	 * IVRSESSIONID will be returned else null value will be returned
	 * @param cif - CIF
	 * @return String - IVRSESSIONID 
	 * @throws ProgramFault
	 * 
	 */
	String checkActiveSessionForCIF(String cif, SCESession scesession, String... values)
	throws ProgramFault;

	/**
	 * This method is used for inserting/deleting the active session information.
	 * 
	 * @param dnis
	 * @return int
	 * @throws ProgramFault
	 */
	int insertorDeleteActiveSessionDetail(String dnis, SCESession scesession, String... values)
	throws ProgramFault;

	/**
	 * This method is used for getting the call details of the current session.
	 * 
	 * @param scesession
	 * @return CallDetails
	 * @throws ProgramFault
	 */
	CallDetails getCallInfo(SCESession scesession) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the Action Details for the Event.
	 * 
	 * @param action
	 * @return HashMap<String, CEPDetails>
	 * @throws ProgramFault
	 */
	HashMap<String, CEPDetails>getCEPEventAction(String action,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the generic parameters value from the application database.
	 * @param vdn
	 * @return HashMap<String,String> - generic parameters
	 */
	HashMap<String, String> getGenericParameters(String vdn,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/** This method is used to fetch enrollment flag from 
	 *  database.
	 * @param cif
	 * @return String- values of eligiblity flag
	 * @throws ProgramFault
	 */
	String getEnrollmentEligiblityFlag(String cif,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method selects IVR call back history details
	 * 
	 * @param cif
	 * @param cardNumber
	 * @param dnis
	 * @return CallHistory
	 * @throws ProgramFault if general exception occurs
	 * @throws NoRecordsFoundException if query returned null
	 */
	CallHistory getCallHistoryDetails(String cif, String cardNumber,String dnis) throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method selects most opted transaction from favorite functionality table displays it to customer.
	 * 
	 * @param cif
	 * @return HashMap<String, ArrayList<IntentMap>>
	 * @throws ProgramFault if general exception occurs
	 * @throws NoRecordsFoundException if query returned null
	 */
	HashMap<String, ArrayList<IntentMap>> getFavouriteTransaction(String cif,SCESession scesession, String... values) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method used to get SRC tier details.
	 * 
	 * @return SrcTierDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException if query returned null
	 */
	public SrcTierDetails getSrcTierDetails(String cif,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method used to get SRL tier details.
	 * 
	 * @return SrlTierDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException if query returned null
	 */
	public SrlTierDetails getSrlTierDetails(String cif, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method used to get information from the customer table.
	 * 
	 * @return CustomerDetails
	 * @throws ProgramFault if any error occurs inside DAO layer.
	 */
	CustomerDetails getCustomerDetails(String cif,SCESession scesession, String... values)
	throws ProgramFault;
}
