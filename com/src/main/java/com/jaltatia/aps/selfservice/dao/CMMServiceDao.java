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
	 * @param query
	 *            - the SQL query to run
	 * @return IntroductoyMsgResponse
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	IntroductoyMsgResponse getIntroductoryAnnouncement(String query, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This Method is used to get part of branch details from database.
	 * 
	 * @return List<BranchDetails> return from database
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	List<BranchDetails> getBranchDetailsByRegion(String query, SCESession scesession)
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
	ArrayList<BranchDetails> getBranchDetails(String query, SCESession scesession) throws ProgramFault,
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
	HashMap<String, ArrayList<String>> getBranchLines(String query, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used fetch opted option from database passed through
	 * argument
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @throws ProgramFault
	 *             if any Database Error occurs
	 * @throws NoRecordsFoundException
	 *             if no information for passed key is found
	 * @return String option selected by caller
	 */
	String getOptedOptionHistory(String query, SCESession scesession, String... values)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to insert & modify the number of time option has been
	 * selected by this user into database.
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	int insertOrUpdateNumberOfTimesOptionSelected(String query,SCESession scesession, String... values)
	throws ProgramFault;

	/**
	 * This method is used for fetching the FAX document name from
	 * database.
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @return String
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	String getFaxDocumentName(String query) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for fetching Host message from database.
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @param defaultQuery
	 *            - the query run when the first one finds no row
	 * @return String host message
	 * @throws ProgramFault
	 *             if any general exception occurs
	 * @throws NoRecordsFoundException
	 *             if query returned null
	 */
	String getHostMapMessage(String query, String defaultQuery, SCESession scesession)
	throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used for fetching Host details from database.
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @return HashMap
	 */
	HashMap<String, String> getHostDetailsList(String query, String defaultQuery, SCESession scesession);

	/**
	 * This method is used for fetching Host message details from database.
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @param defaultQuery
	 *            - the query run when the first one finds no row
	 * @return ArrayList<HostDetailBean>
	 */
	ArrayList<HostDetailBean> getHostMapDetails(String query, String defaultQuery, SCESession scesession);

	/**
	 * This method is used for fetching IVR Menu list details from database.
	 * @return HashMap<String, MenuDetails>
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */

	HashMap<String, MenuDetails> getIVRMenuListDetails(String query, SCESession scesession)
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
	BusinessTime getBusinessHour(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to get holiday list to check whether system is
	 * working in holiday.
	 * 
	 * @return boolean
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	boolean getHolidayList(String query,SCESession scesession)
	throws ProgramFault;

	/**
	 * This method is used for fetching IVR Menu details from database.
	 * 
	 * @return MenuDetails
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	MenuDetails getIVRMenuDetails(String query,String defaultQuery,SCESession scesession)
	throws ProgramFault;
	
	/**
	 * Overload of getIVRMenuDetails above that takes no SCESession, so it can be called where no
	 * session is available. Like the session version, it declares only ProgramFault, so callers do
	 * not have to catch NoRecordsFoundException. Java chooses between the two overloads by their
	 * parameter lists, so both lists must stay distinct. CMMServiceDaoImpl, which DaoFactory
	 * returns as a CMMServiceDao, has to implement both methods. Changing either signature breaks
	 * that class and every caller of the changed form.
	 */
	MenuDetails getIVRMenuDetails(String query,String defaultQuery) throws ProgramFault;

	/**
	 * This method is used for fetching promotion from DB.
	 * 
	 * @param query
	 *            - the SQL query to run
	 * @return List<Promotion> - list of valid promotion related to passed
	 *         transaction
	 * @throws NoRecordsFoundException
	 *             - if no promotion found for this date and time
	 * @throws ProgramFault
	 *             - if database error occurs
	 */
	List<Promotion> getPromotions(String query,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for fetching synonyms details from DB.
	 * 
	 * @return HashMap<String,HashSet<String>> - result from the DB
	 * @throws ProgramFault
	 *             - if database error occurs
	 */
	public HashMap<String, HashSet<String>> getTransactionSynonyms(String query,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to get the VIP details of a particular customer
	 * 
	 * @return VIPDetails - result from DB
	 * @throws ProgramFault
	 *             - if database error occurs
	 */
	public VIPDetails getVIPDetails(String query, SCESession scesession, String... values)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to get the EXR RUPEE VALUE from Database.
	 * @return HashMap<String,ExchangeRateMenuDetail>
	 */
	public HashMap<String, ExchangeRateMenuDetail> getExchangeRateMenuDetails(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for fetching Intent based on customer ID
	 * 
	 * @param query - the SQL query to run
	 * @return String
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */	
	String getIntent(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for get VDN from database  
	 * @return String
	 * @throws ProgramFault
	 *             if any general exception occurs
	 */
	String getVDN(String query, SCESession scesession) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the Bill Organization id based on the intent.
	 * 
	 * @return IVRBillOrganization
	 * @throws ProgramFault if there's database error
	 * @throws NoRecordsFoundException if record not found
	 */
	IVRBillOrganization getIVRBillOrg(String query, SCESession scesession) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the Communication details for Card Product(CBP).
	 * 
	 * @return ArrayList<IVRBillOrganization> - list of IVRBillOrganization object
	 * @throws ProgramFault - if any SQL Server errior
	 * @throws NoRecordsFoundException - if result set count is zero
	 */
	ArrayList<IVRBillOrganization> getIVRBillOrganizations(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method checks for the Active Session for CIF at if available
	 * IVRSESSIONID will be returned else null value will be returned
	 * @param query - the SQL query to run
	 * @return String - IVRSESSIONID 
	 * @throws ProgramFault
	 * 
	 */
	String checkActiveSessionForCIF(String query, SCESession scesession, String... values)
	throws ProgramFault;

	/**
	 * This method is used for inserting/deleting the active session information.
	 * 
	 * @param query - the SQL query to run
	 * @return int
	 * @throws ProgramFault
	 */
	int insertorDeleteActiveSessionDetail(String query, SCESession scesession, String... values)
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
	 * @param query - the SQL query to run
	 * @return HashMap<String, CEPDetails>
	 * @throws ProgramFault
	 */
	HashMap<String, CEPDetails>getCEPEventAction(String query,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used for getting the generic parameters value from the application database.
	 * @param query - the SQL query to run
	 * @return HashMap<String,String> - generic parameters
	 */
	HashMap<String, String> getGenericParameters(String query,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/** This method is used to fetch enrollment flag from 
	 *  database.
	 * @param query - the SQL query to run
	 * @return String- values of eligiblity flag
	 * @throws ProgramFault
	 */
	String getEnrollmentEligiblityFlag(String query,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method selects IVR call back history details
	 * 
	 * @param query - the SQL query to run
	 * @param dnis
	 * @param ucid
	 * @return CallHistory
	 * @throws ProgramFault if general exception occurs
	 * @throws NoRecordsFoundException if query returned null
	 */
	CallHistory getCallHistoryDetails(String query, String dnis,String ucid) throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method selects most opted transaction from favorite functionality table displays it to customer.
	 * 
	 * @param query - the SQL query to run
	 * @return HashMap<String, ArrayList<IntentMap>>
	 * @throws ProgramFault if general exception occurs
	 * @throws NoRecordsFoundException if query returned null
	 */
	HashMap<String, ArrayList<IntentMap>> getFavouriteTransaction(String query,SCESession scesession, String... values) 
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method used to get SRC tier details.
	 * 
	 * @return SrcTierDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException if query returned null
	 */
	public SrcTierDetails getSrcTierDetails(String query,SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method used to get SRL tier details.
	 * 
	 * @return SrlTierDetails
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException if query returned null
	 */
	public SrlTierDetails getSrlTierDetails(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * The method used to get information from the customer table.
	 * 
	 * @return CustomerDetails
	 * @throws ProgramFault if any error occurs inside DAO layer.
	 */
	CustomerDetails getCustomerDetails(String query,SCESession scesession, String... values)
	throws ProgramFault;
}
