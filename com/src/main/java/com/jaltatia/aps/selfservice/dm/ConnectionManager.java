package com.jaltatia.aps.selfservice.dm;

import com.jaltatia.ade.common.utils.crypto.Crypto;
import com.jaltatia.aps.utils.GetConfigurationDetails;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Single shared instance. timeout is overwritten by every call, so it holds no value tied to one
 * caller; each call looks up its own data source. The getters log failures and return null rather
 * than throwing, so callers must check the result.
 */
public class ConnectionManager {
	
	private static InitialContext objInitialContext;
	private static ConnectionManager objConnectionManager;
	private static Context envContext;
	/**
	 * Shared by setParams and createContext. Whichever succeeds first sets it, and the other is
	 * then skipped by getters that test it, so the first getter called decides which context later
	 * lookups use.
	 */
	private static boolean initialized = false;
	private static Hashtable<String, String> objHashtable;
	private static Logger objLogger = Logger.getLogger("DBHost");
	
	private int timeout ; 
	
	private ConnectionManager()
	{

	}
	
	/**
	 * Static method which will instantiate the class, if not already done, or simply return the existing instance
	 * 
	 * @return connectionmanager
	 */
	public static ConnectionManager getInstance()
	{
		if(objConnectionManager == null)
		{
			objConnectionManager = new ConnectionManager();
		}
		return objConnectionManager;
	}
	
	/**
	 * A method to substitute a constructor which will do the parameter settings like context factory 
	 */
	private static void setParams()
	{
		objHashtable = new Hashtable<String, String>();
		
		String contextFactory = GetConfigurationDetails
				.get("ContextFactory");
		objHashtable.put(Context.INITIAL_CONTEXT_FACTORY,
				contextFactory);
		try {
			objInitialContext = new InitialContext(objHashtable);
			initialized = true;
		} catch (NamingException e) {
			e.printStackTrace();
		} catch(Exception e){
			System.out.println("In Exception block of connection Manager");
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the container's default naming environment. It also sets envContext, which
	 * getDataSourceOracle resolves relative names against.
	 */
	private static void createContext(){
		try 
		{
			objInitialContext = new InitialContext();
			envContext =(Context) objInitialContext.lookup("java:comp/env");
			initialized = true; 
		} 
		catch (NamingException e) 
		{
			e.printStackTrace();
		} 
		catch(Exception e){
			System.out.println("In Exception block of connection Manager");
			e.printStackTrace();
		}
	}


	/**
	 * A public method to retrieve the connection object
	 * 
	 * @return connection
	 */
	public Connection getDataSource(String dnis) {
		
		// Runs only while no init path has succeeded. A failed init leaves initialized false, so
		// the next call retries; until then the lookup hits a null context and returns null.
		if(!initialized)
		{
			createContext(); 
		}
		
		String timeoutValue = GetConfigurationDetails.get("Timeout");
		Connection con = null;
		String userName = null;
		String password = null;
		try {
			// A key suffixed with the DNIS overrides the global one, e.g. "DataSourceName.1234"
			// beats "DataSourceName". User name and password follow the same pattern.
			String dataSourceName = GetConfigurationDetails
			                               	.get("DataSourceName." +dnis);
			
			if (dataSourceName == null) {
				dataSourceName = GetConfigurationDetails
	                               	.get("DataSourceName");
			}
			
			// Builds the full JNDI name, e.g. "abc" becomes "java:/comp/env/jdbc/abc". If neither
			// key is set, concat throws a NullPointerException, which is caught below, and null is
			// returned.
			dataSourceName = "java:/comp/env/jdbc/".concat(dataSourceName);
			
			// Defaults to 5. A non-numeric value throws NumberFormatException, which ends in the
			// generic catch with no connection.
			if(timeoutValue != null) {
				timeout = Integer.parseInt(timeoutValue);
			} else {
				timeout = 5;				
			}
			
			userName = GetConfigurationDetails
			   	.get("db.username." +dnis);
			
			if (userName == null) {
				userName = GetConfigurationDetails
	                               	.get("db.username");
			}
			
			password = GetConfigurationDetails
            	.get("db.password." +dnis);
		
			if (password == null) {
				password = GetConfigurationDetails
	                               	.get("db.password");
			}
			
			objLogger.debug("dataSourceName: "+dataSourceName + "timeout: "+timeout + "userName: "+userName );
			// Decryption runs before the CredentialsFromContext check, so a password key must be
			// set and decryptable even when the container supplies the credentials; otherwise the
			// call returns null.
			password = new String(Crypto.decrypt(password.getBytes()));

			DataSource objDataSource = (DataSource)objInitialContext.lookup(dataSourceName);
			String credentialsFromContext = GetConfigurationDetails
			.get("DataSourceName.CredentialsFromContext");
			/*
			 * If credentialsFromContext is "Yes" then creds coming from calling service context. Otherwise read from local config file
			 */
			if(credentialsFromContext != null && credentialsFromContext.equalsIgnoreCase("Yes")){
				con = objDataSource.getConnection();
			}
			else{
				con = objDataSource.getConnection(userName, password);
			}
		} catch (SQLException e) {
			objLogger.error("SQLException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch (NamingException e) {
			objLogger.error("NamingException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e){
			objLogger.error("Exception in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		return con;
	}

	/**
	 * @return DataSource object
	 */
	public DataSource getDataSourceOther(SCESession session) {
		
		// The configured name is looked up as given, without the jdbc prefix, and the timeout is
		// applied as the login timeout in seconds. On failure this returns null.
		String dnis = session.getVariableField("session", "dnis").getStringValue();
		DataSource objDataSource = null;
		
		if(!initialized)
		{
			// Builds the context from the configured ContextFactory rather than the default
			// environment.
			setParams();
		}
		
		String timeoutValue = GetConfigurationDetails.get("Timeout");
		try {
			String dataSourceName = GetConfigurationDetails
			                               	.get("DataSourceName." +dnis);
			
			if (dataSourceName == null) {
				dataSourceName = GetConfigurationDetails
	                               	.get("DataSourceName");
			}
			
			if(timeoutValue != null) {
				timeout = Integer.parseInt(timeoutValue);
			} else {
				timeout = 5;				
			}
			
			objLogger.debug("dataSourceName: "+dataSourceName + "timeout: "+timeout);
			objDataSource = (DataSource) objInitialContext.lookup(dataSourceName);
			
			objDataSource.setLoginTimeout(timeout);
		} 
		catch (SQLException e) {
			objLogger.error("SQLException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch (NamingException e) {
			objLogger.error("NamingException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e){
			objLogger.error("Exception in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		return objDataSource;
	}
	
	/**
	 * Same steps as getDataSource(String), with the DNIS read from the "dnis" field of the
	 * "session" variable.
	 */
	public Connection getDataSource(SCESession session) {
		
		String dnis = session.getVariableField("session", "dnis").getStringValue();
		
		if(!initialized)
		{
			createContext(); 
		}
		
		String timeoutValue = GetConfigurationDetails.get("Timeout");
		Connection con = null;
		String userName = null;
		String password = null;
		try {
			String dataSourceName = GetConfigurationDetails
			                               	.get("DataSourceName." +dnis);
			
			if (dataSourceName == null) {
				dataSourceName = GetConfigurationDetails
	                               	.get("DataSourceName");
			}
			
			dataSourceName = "java:/comp/env/jdbc/".concat(dataSourceName);
			
			if(timeoutValue != null) {
				timeout = Integer.parseInt(timeoutValue);
			} else {
				timeout = 5;				
			}
			
			userName = GetConfigurationDetails
			   	.get("db.username." +dnis);
			
			if (userName == null) {
				userName = GetConfigurationDetails
	                               	.get("db.username");
			}
			
			password = GetConfigurationDetails
            	.get("db.password." +dnis);
		
			if (password == null) {
				password = GetConfigurationDetails
	                               	.get("db.password");
			}
			
			objLogger.debug("dataSourceName: "+dataSourceName + "timeout: "+timeout + "userName: "+userName );
			password = new String(Crypto.decrypt(password.getBytes()));

			DataSource objDataSource = (DataSource)objInitialContext.lookup(dataSourceName);
			String credentialsFromContext = GetConfigurationDetails
			.get("DataSourceName.CredentialsFromContext");
			/*
			 * If credentialsFromContext is "Yes" then creds coming from calling service context. Otherwise read from local config file
			 */
			if(credentialsFromContext != null && credentialsFromContext.equalsIgnoreCase("Yes")){
				con = objDataSource.getConnection();
			}
			else{
				con = objDataSource.getConnection(userName, password);
			}
		} catch (SQLException e) {
			objLogger.error("SQLException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch (NamingException e) {
			objLogger.error("NamingException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e){
			objLogger.error("Exception in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		return con;
	}
	
	/**
	 * @return Connection object for Oracle 
	 */
	public Connection getDataSourceOracle(SCESession session){
		
		// Does not test initialized, and leaves the shared context to the other getters: only
		// envContext is made, on the first call that finds none.
		String dnis = session.getVariableField("session", "dnis").getStringValue();
		Connection con = null;

		// use rates name space
		try {
			if(envContext == null)
				envContext = (Context) new InitialContext().lookup("java:comp/env");
			// Uses the Rates keys, with the same DNIS-first fallback.
			String dataSourceName = GetConfigurationDetails
			                               	.get("Rates.DataSourceName." +dnis);
			
			if (dataSourceName == null) {
				dataSourceName = GetConfigurationDetails
	                               	.get("Rates.DataSourceName");
			}
			// For example, "abc" becomes "jdbc/abc", resolved inside envContext. A missing name
			// ends in the generic catch with null. No credentials or timeout are passed here.
			dataSourceName =  "jdbc/".concat(dataSourceName);
			if(objLogger.isDebugEnabled())
				objLogger.debug("dataSourceName: "+dataSourceName);
			
			DataSource objDataSource = (DataSource)envContext.lookup(dataSourceName);
	       	con = objDataSource.getConnection();
		} 
		catch (NamingException e) {
			objLogger.error("NamingException in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e){
			objLogger.error("Exception in connection manager: "+e.getMessage());
			e.printStackTrace();
		}
		
		return con;
	}
}
