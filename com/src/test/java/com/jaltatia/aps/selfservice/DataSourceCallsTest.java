/*
 * Checks that the ConnectionManager and ConnectionManagerOracleDB singletons hand out data sources
 * and connections for the right in-memory database, chosen by the session's DNIS. It also checks
 * that a failed lookup for one DNIS returns null rather than a data source found earlier for
 * another caller.
 */
package com.jaltatia.aps.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.aps.IvrTestSupport;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;
import com.jaltatia.aps.selfservice.dm.ConnectionManagerOracleDB;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;

import javax.sql.DataSource;

import org.junit.Test;

public class DataSourceCallsTest extends IvrTestSupport {

	/**
	 * Matches the database name in the JDBC URL. The connection is closed in finally, so a failed
	 * assertion does not leave it open.
	 */
	private static void assertDatabase(String name, Connection connection) throws Exception {
		try {
			assertTrue(connection.getMetaData().getURL().contains("mem:" + name));
		} finally {
			connection.close();
		}
	}

	@Test
	public void otherDataSourceCallsHandOutWorkingConnections() throws Exception {
		SCESession session = call("DS1", "6000", "6591234567", "English");

		DataSource other = ConnectionManager.getInstance().getDataSourceOther(session);
		// The data source comes back with its login timeout already set to 5.
		assertEquals(5, other.getLoginTimeout());
		assertDatabase("IVRDB", other.getConnection());
		// getDataSourceOracle returns a Connection rather than a DataSource, so it is passed
		// straight to assertDatabase.
		assertDatabase("RATESDB", ConnectionManager.getInstance().getDataSourceOracle(session));

		ConnectionManagerOracleDB oracle = ConnectionManagerOracleDB.getInstance();
		assertDatabase("IVRDB", oracle.getDataSource().getConnection());
		assertDatabase("IVRDB", oracle.getDataSource(session).getConnection());
		assertDatabase("RATESDB", oracle.getDataSourceOracle(session));
	}

	@Test
	public void aFailedLookupGivesNoDataSourceRatherThanAnEarlierCallers() throws Exception {
		// An empty data source name makes the lookup for DNIS 6001 fail. The key is removed in
		// finally so that later tests see the default settings.
		settings().setProperty("DataSourceName.6001", "");
		try {
			SCESession found = call("DS2", "6000", "6591234567", "English");
			SCESession notFound = call("DS3", "6001", "6591234567", "English");
			// The successful lookup runs first, so the null that follows shows no data source is
			// carried over from it.
			assertNotNull(ConnectionManager.getInstance().getDataSourceOther(found));
			assertNull(ConnectionManager.getInstance().getDataSourceOther(notFound));
			assertNotNull(ConnectionManagerOracleDB.getInstance().getDataSource(found));
			assertNull(ConnectionManagerOracleDB.getInstance().getDataSource(notFound));
		} finally {
			settings().remove("DataSourceName.6001");
		}
	}
}
