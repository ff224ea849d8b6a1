/*
 * Hands out JNDI data sources and connections through one static InitialContext, which setParams
 * builds from the configured ContextFactory the first time a getter finds initialized false.
 * Callers take the instance from getInstance and then call a getter. Each getter reads its data
 * source name and timeout from GetConfigurationDetails on every call; the session variants prefer
 * a key suffixed with the session's dnis over the plain key.
 */
package com.jaltatia.aps.selfservice.dm;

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
 * Single shared instance whose context is always built from the configured ContextFactory.
 * Each call looks up its own data source and timeout. Failures are logged and turned into a null
 * connection or data source.
 */
public class ConnectionManagerOracleDB {
	
	private static InitialContext objInitialContext;
	private static ConnectionManagerOracleDB objConnectionManager;
	/**
	 * Stays false when building the InitialContext fails, so every later getter calls setParams
	 * again.
	 */
	private static boolean initialized = false;
	private static Hashtable<String, String> objHashtable;
	private static Logger objLogger = Logger.getLogger("RatesService");
	
	private ConnectionManagerOracleDB()
	{

	}
	
	/**
	 * Static method which will instantiate the class, if not already done, or simply return the existing instance
	 * 
	 * @return connectionmanager
	 */
	public static ConnectionManagerOracleDB getInstance()
	{
		if(objConnectionManager == null)
		{
			objConnectionManager = new ConnectionManagerOracleDB();
		}
		return objConnectionManager;
	}
	
	/**
	 * A method to substitute a constructor which will do the parameter settings like context factory 
	 */
	private static void setParams()
	{
		if(objLogger.isDebugEnabled())
			objLogger.debug("Initialize context: ");
		
		objHashtable = new Hashtable<String, String>();
		
		String contextFactory = GetConfigurationDetails.get("ContextFactory");
		objHashtable.put(Context.INITIAL_CONTEXT_FACTORY, contextFactory);
		try {
			objInitialContext = new InitialContext(objHashtable);
			// Set only after the constructor returns; on a failure objInitialContext keeps its old
			// value, null on the first call, and the getter's lookup then throws a
			// NullPointerException that its last handler logs.
			initialized = true;
		} catch (NamingException e) {
			e.printStackTrace();
		} catch(Exception e){
			System.out.println("In Exception block of connection Manager");
			e.printStackTrace();
		}
	}


	/**
	 * A public method to retrieve the data source
	 * 
	 * @return data source
	 */
	public DataSource getDataSource() {
		
		if(!initialized)
		{
			setParams();
		}
		
		String timeoutValue = GetConfigurationDetails.get("Timeout");
		DataSource objDataSource = null;
		// Local, so concurrent callers never see each other's timeout.
		int timeout;
		
		try {
			String dataSourceName = GetConfigurationDetails
			                               	.get("DataSourceName");

			// A missing "Timeout" gives 5 seconds; a non-numeric value throws
			// NumberFormatException, which the last handler catches, so null is returned.
			if(timeoutValue != null) {
				timeout = Integer.parseInt(timeoutValue);
			} else {
				timeout = 5;				
			}
			
			objLogger.debug("dataSourceName: "+dataSourceName + "timeout: "+timeout);
			// The configured name is looked up exactly as given, with no prefix added.
			objDataSource = (DataSource) objInitialContext.lookup(dataSourceName);
			objDataSource.setLoginTimeout(timeout);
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
		return objDataSource;
	}
	
	/**
	 * Per-DNIS variant: "DataSourceName.<dnis>" wins over "DataSourceName". On failure it returns
	 * null.
	 */
	public DataSource getDataSource(SCESession session) {
		
		// Read before the try block, so a failure here reaches the caller instead of being logged.
		String dnis = session.getVariableField("session", "dnis").getStringValue();
		
		if(!initialized)
		{
			setParams();
		}
		
		String timeoutValue = GetConfigurationDetails.get("Timeout");
		DataSource objDataSource = null;
		int timeout;
		try {
			String dataSourceName = GetConfigurationDetails
			                               	.get("DataSourceName." +dnis);
			
			// For dnis "1234" the key "DataSourceName.1234" is read first, and "DataSourceName"
			// only when that key is absent.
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
	
	public Connection getDataSourceOracle(SCESession session){
		
		String dnis = session.getVariableField("session", "dnis").getStringValue();
		Connection con = null;
		int timeout;
		
		if(objLogger.isDebugEnabled())
			objLogger.debug("initialized: "+initialized);
		
		if(!initialized)
			setParams();
		
		try {
			String dataSourceName = GetConfigurationDetails
			                               	.get("Rates.DataSourceName." +dnis);
			
			// Uses its own "Rates.Timeout" key and parses it before the name fallback, so a bad
			// value skips the lookup and yields a null connection.
			String timeoutValue = GetConfigurationDetails.get("Rates.Timeout");
			if(timeoutValue != null) {
				timeout = Integer.parseInt(timeoutValue);
			} else {
				timeout = 5;				
			}
				
			if (dataSourceName == null) {
				dataSourceName = GetConfigurationDetails
	                               	.get("Rates.DataSourceName");
			}
			// Only this getter adds "jdbc/", so a configured "Rates" becomes "jdbc/Rates"; when
			// both name keys are missing, concat(null) throws a NullPointerException and null is
			// returned.
			dataSourceName =  "jdbc/".concat(dataSourceName);
			if(objLogger.isDebugEnabled())
				objLogger.debug("dataSourceName: "+dataSourceName);
			
			DataSource objDataSource = (DataSource)objInitialContext.lookup(dataSourceName);
			if(objLogger.isDebugEnabled())
				objLogger.debug("objDataSource: "+objDataSource);
			
			// Sets the data source's wait in seconds for a new connection, and must come before
			// getConnection to bound this call.
			objDataSource.setLoginTimeout(timeout);
			// Connects with the data source's own credentials; no user name or password is passed.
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
