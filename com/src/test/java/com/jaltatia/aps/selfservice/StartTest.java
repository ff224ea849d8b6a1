/*
 * Tests that ServiceProvider hands out each business service's implementation class, and that the
 * connection manager chooses the data source and credentials for a DNIS from the test settings.
 * The settings come from settings() and are changed in place, so the connection manager sees each
 * change at once. The two connection tests add keys for DNIS 7001 and 7003, and restoreSettings
 * takes them back out after every test.
 */
package com.jaltatia.aps.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.aps.IvrTestSupport;
import com.jaltatia.aps.selfservice.businesservice.ServiceProvider;
import com.jaltatia.aps.selfservice.businesservice.impl.*;
import com.jaltatia.aps.selfservice.dm.ConnectionManager;

import java.sql.Connection;
import java.util.Base64;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class StartTest extends IvrTestSupport {

	/**
	 * Puts context credentials back to "No" and removes each per-DNIS key these tests may set, so
	 * a later test sees only the global settings whatever the run order.
	 */
	@After
	public void restoreSettings() throws Exception {
		Properties settings = settings();
		settings.setProperty("DataSourceName.CredentialsFromContext", "No");
		for (String key : new String[] { "DataSourceName.7001", "db.username.7001", "db.password.7001",
				"db.password.7003" }) {
			settings.remove(key);
		}
	}

	@Test
	public void everyServiceIsHandedOutThroughItsRegistration() throws Exception {
		assertTrue(ServiceProvider.getCMMService() instanceof CMMServiceImpl);
		assertTrue(ServiceProvider.getPostCallSurvey() instanceof PostCallSurveyImpl);
		assertTrue(ServiceProvider.getDateWavFileMappingService() instanceof DateWavFileMappingServiceImpl);
		assertTrue(ServiceProvider.getReportingServiceOne() instanceof ReportingServiceOneImpl);
		assertTrue(ServiceProvider.getIVRCallSurvey() instanceof IVRSurveyBlImpl);
		assertTrue(ServiceProvider.getCallBackService() instanceof CallBackServiceImpl);
		assertTrue(ServiceProvider.getFaxService() instanceof FaxServiceImpl);
		assertTrue(ServiceProvider.getFaxServiceWS() instanceof FaxServiceWSImpl);
		assertTrue(ServiceProvider.getInteractionFlowService() instanceof InteractionFlowServiceImpl);
		assertTrue(ServiceProvider.getDropRequestService() instanceof DropRequestServiceImpl);
	}

	@Test
	public void dnisSpecificDataSourceAndCredentialsWinOverTheGlobalOnes() throws Exception {
		try (Connection admin = database("IVRDNIS").getConnection()) {
			// IF NOT EXISTS keeps a second run against the same in-memory database from failing on
			// an existing user.
			admin.createStatement().execute("CREATE USER IF NOT EXISTS dnisuser PASSWORD 'dnis-secret' ADMIN");
		}
		Properties settings = settings();
		settings.setProperty("DataSourceName.7001", "IVRDNIS");
		settings.setProperty("db.username.7001", "dnisuser");
		// The per-DNIS password setting is held Base64-encoded, not as plain text.
		settings.setProperty("db.password.7001", Base64.getEncoder().encodeToString("dnis-secret".getBytes()));

		// DNIS 7001 now has its own data source and credentials, while 7002 has none and must fall
		// back to the global database and user.
		try (Connection specific = ConnectionManager.getInstance().getDataSource("7001");
				Connection global = ConnectionManager.getInstance().getDataSource("7002")) {
			assertTrue(specific.getMetaData().getURL().contains("mem:IVRDNIS"));
			// H2 stores unquoted user names in upper case, so "dnisuser" reads back as DNISUSER.
			assertEquals("DNISUSER", specific.getMetaData().getUserName());
			assertTrue(global.getMetaData().getURL().contains("mem:IVRDB"));
			assertEquals("IVR", global.getMetaData().getUserName());
		}
	}

	@Test
	public void credentialsComeFromTheContextOnlyWhenConfiguredSo() throws Exception {
		Properties settings = settings();
		settings.setProperty("db.password.7003", Base64.getEncoder().encodeToString("wrong".getBytes()));

		// DNIS 7002 has no password key of its own, so the global credentials are used and a
		// connection is returned.
		try (Connection fromSettings = ConnectionManager.getInstance().getDataSource(call("U1", "7002", "1", "E"))) {
			assertNotNull(fromSettings);
		}
		// With the wrong per-DNIS password the manager returns null instead of throwing.
		assertNull(ConnectionManager.getInstance().getDataSource(call("U2", "7003", "1", "E")));

		settings.setProperty("DataSourceName.CredentialsFromContext", "Yes");
		// The same wrong password is still set, yet the connection opens as IVR, so in this mode
		// the per-DNIS password is not used.
		try (Connection fromContext = ConnectionManager.getInstance().getDataSource(call("U3", "7003", "1", "E"))) {
			assertEquals("IVR", fromContext.getMetaData().getUserName());
		}
	}
}
