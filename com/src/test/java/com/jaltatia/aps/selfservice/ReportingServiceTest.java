/*
 * Tests the ReportingServiceOne writes to the call, usage, fax, transaction, interaction, intent,
 * identification and event reporting tables by reading each row back after it is inserted. It also
 * tests how IVRUsageInfo and SpeechUsageInfo gather entries in the session before those entries
 * are passed to the writers. In several tests, caller-identifying and message fields are checked
 * to be stored in a form other than the plain value.
 */
package com.jaltatia.aps.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.aps.IvrTestSupport;
import com.jaltatia.aps.selfservice.beans.*;
import com.jaltatia.aps.selfservice.businesservice.ReportingServiceOne;
import com.jaltatia.aps.selfservice.businesservice.ServiceProvider;
import com.jaltatia.aps.utils.IVRUsageInfo;
import com.jaltatia.aps.utils.SpeechUsageInfo;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ReportingServiceTest extends IvrTestSupport {

	private final ReportingServiceOne reporting;

	public ReportingServiceTest() throws Exception {
		reporting = ServiceProvider.getReportingServiceOne();
	}

	/**
	 * Fills every field that the history, active-call and interaction writers read, with four
	 * distinct menus so that each column can be told apart.
	 */
	private static CallHistory callHistory(String ucid) {
		CallHistory call = new CallHistory();
		call.setCallRefID(ucid);
		call.setDnis("6300");
		call.setCallerID("6597770000");
		call.setNric("S1234567A");
		call.setCif("CIF300");
		call.setCustomerSegment("Premier");
		call.setLastMenu1("M1");
		call.setLastMenu2("M2");
		call.setLastMenu3("M3");
		call.setLastMenu4("M4");
		return call;
	}

	@Test
	public void menuUsageIsCollectedInTheSessionAndWritten() throws Exception {
		SCESession session = call("REP-USAGE", "6300", "6597770000", "English");
		IVRUsageInfo.addMenuInfo(session, "M10", "2", "1");
		// NA, a blank menu and the 11-character M1234567890 are all dropped, so only M10 and M11
		// remain, as ucid|menu|value|value strings in order of addition.
		IVRUsageInfo.addMenuInfo(session, "NA", "0", "0");
		IVRUsageInfo.addMenuInfo(session, " ", "0", "0");
		IVRUsageInfo.addMenuInfo(session, "M1234567890", "0", "0");
		IVRUsageInfo.addMenuInfo(session, "M11", "1", "0");
		assertEquals(Arrays.asList("REP-USAGE|M10|2|1", "REP-USAGE|M11|1|0"), IVRUsageInfo.getMenuInfoList(session));

		reporting.insertIntoIVRUsageDb(IVRUsageInfo.getMenuInfoList(session), session);
		// The rows come back in the order the entries were added, M10 and then M11.
		assertEquals(Arrays.asList(Arrays.asList("REP-USAGE", "M10", "1", "2", "1", "1"),
				Arrays.asList("REP-USAGE", "M11", "0", "1", "0", "2")),
				rows("SELECT * FROM dbo.IVR_USAGE WHERE ICH_CALLREFID='REP-USAGE' ORDER BY MENU_ORDER"));

		// The Y setting appends a yyyy-MM-dd HH:mm:ss.SSS timestamp field to each new entry. It is
		// set back to N in finally so that the other tests keep the four-field format.
		settings().setProperty("IVRUsage.InsertAccessDateTime", "Y");
		try {
			SCESession stamped = call("REP-STAMP", "6300", "6597770000", "English");
			IVRUsageInfo.addMenuInfo(stamped, "M12", "0", "0");
			assertTrue(IVRUsageInfo.getMenuInfoList(stamped).get(0).matches("REP-STAMP\\|M12\\|0\\|0\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
		} finally {
			settings().setProperty("IVRUsage.InsertAccessDateTime", "N");
		}
	}

	@Test
	public void callHistoryIsWrittenWithCallerDataEncrypted() throws Exception {
		CallHistory call = callHistory("REP-HIST");
		call.setEmployeeName("Lee");
		call.setPhoneCode("9876");
		call.setStartTime("10:00:00");
		call.setEndTime("10:05:00");
		call.setTransferVDN("7300");

		assertEquals(1, reporting.insertIntoIVRCallHistDB(call, call("REP-HIST", "6300", "6597770000", "English")));
		List<String> row = rows("SELECT ICH_END_TIME,ICH_DNIS,CIF,TRANSFER_VDN,ICH_CALLER_ID,EMPLOYEE_NAME,NRIC,PHONE_CODE FROM dbo.IVR_CALL_HISTORY WHERE ICH_CALLREFID='REP-HIST'").get(0);
		// End time, DNIS, CIF and transfer VDN are stored as given. The last four columns are
		// non-null but never equal their plain values.
		assertEquals(Arrays.asList("10:05:00", "6300", "CIF300", "7300"), row.subList(0, 4));
		List<String> plain = Arrays.asList("6597770000", "Lee", "S1234567A", "9876");
		for (int i = 0; i < 4; i++) {
			assertNotNull(row.get(4 + i));
			assertFalse(row.get(4 + i).equals(plain.get(i)));
		}
	}

	@Test
	public void activeCallIsWrittenAndCustomerInfoUpdated() throws Exception {
		SCESession session = call("REP-ACTIVE", "6300", "6597770000", "English");
		CallHistory call = callHistory("REP-ACTIVE");
		call.setAccountNumber("1234567890");
		call.setUuiValue("UUI1");
		assertEquals(1, reporting.insertIntoCallActive(call, session));
		List<String> active = rows("SELECT Segment,LastMenu,TransferCount,DNIS,SpeechKeywords,UUI,PhoneNumber,AccountNumber FROM dbo.IVR_CALL_ACTIVE WHERE UCID='REP-ACTIVE'").get(0);
		// TransferCount starts at 0 and SpeechKeywords is filled with Speech. The phone and
		// account numbers are stored differently from their plain values.
		assertEquals(Arrays.asList("Premier", "M1", "0", "6300", "Speech", "UUI1"), active.subList(0, 6));
		assertFalse("6597770000".equals(active.get(6)));
		assertFalse("1234567890".equals(active.get(7)));

		// updateCustomerInfo only updates, so the CustomerInfo row is created first, and its
		// return of 1 counts the single updated row.
		execute("INSERT INTO [dbo].[CustomerInfo](ucid) VALUES('REP-ACTIVE')");
		call.setLastMenu1("M9");
		call.setCategory("Cards");
		// The apostrophe in the sub-category must come back intact.
		call.setSubCategory("Lost card's PIN");
		assertEquals(1, reporting.updateCustomerInfo(call, session));
		assertEquals(Arrays.asList(Arrays.asList("M9", "Cards", "Lost card's PIN")),
				rows("SELECT LastMenu,Category,Sub_Category FROM dbo.CustomerInfo WHERE ucid='REP-ACTIVE'"));
	}

	@Test
	public void faxReportWritesARowPerNumberAndForm() throws Exception {
		FaxStatusBean sent = new FaxStatusBean();
		sent.setSuccess(2);
		sent.setFailure(1);
		HashMap<String, FaxStatusBean> byForm = new HashMap<String, FaxStatusBean>();
		byForm.put("StatementY", sent);
		HashMap<String, HashMap<String, FaxStatusBean>> report = new HashMap<String, HashMap<String, FaxStatusBean>>();
		report.put("65123456", byForm);

		// The key StatementY is split into the form name Statement and the flag Y, and there is
		// one row for each pair of number and form, carrying the bean's success and failure
		// counts.
		assertEquals(1, reporting.insertIntoIVRFaxReportDao(report, "REP-FAX", call("REP-FAX", "6300", "1", "English")));
		assertEquals(Arrays.asList(Arrays.asList("Statement", "65123456", "2", "1", "Y")),
				rows("SELECT IFN_FAX_NAME,IFN_FAX_NUMBER,IFR_SUCCESS,IFR_FAILURE,IFR_FLAG FROM dbo.IVR_FAX_REPORT WHERE ICH_CALLREFID='REP-FAX'"));
	}

	@Test
	public void transactionHistoryIsWrittenWithAndWithoutSession() throws Exception {
		TransactionHistory transaction = new TransactionHistory();
		transaction.setUcid("REP-TRL");
		transaction.setRequestUUID("uuid-1");
		transaction.setTransactionName("Balance");
		transaction.setMenuCode("M10");
		transaction.setRequestDateTime(new Date(0));
		transaction.setRequestMessage("<balance account='1'/>");
		transaction.setResponseMessage("<ok/>");

		assertEquals(1, reporting.insertIntoIVRTransactionHisroty(transaction, call("REP-TRL", "6300", "1", "English")));
		transaction.setRequestUUID("uuid-2");
		// The version without a session takes the DNIS as a string and writes to the same table
		// under the transaction's UCID, so both rows are found under REP-TRL.
		assertEquals(1, reporting.insertIntoIVRTransactionHisrotyWithoutSession(transaction, "6300"));
		List<List<String>> rows = rows("SELECT REQUEST_UUID,TRANSACTION_NAME,RESPONSE_MESSAGE,RESPONSE_DATETIME,REQUEST_MESSAGE,INSERT_DATETIME FROM dbo.IVR_TRL WHERE ICH_CALLREFID='REP-TRL' ORDER BY REQUEST_UUID");
		assertEquals(2, rows.size());
		for (List<String> row : rows) {
			// In both rows the response is stored as given and RESPONSE_DATETIME stays null. The
			// request message is stored differently from the plain text, and INSERT_DATETIME is
			// filled in.
			assertEquals(Arrays.asList("Balance", "<ok/>", null), row.subList(1, 4));
			assertFalse("<balance account='1'/>".equals(row.get(4)));
			assertNotNull(row.get(5));
		}
	}

	@Test
	public void interactionHistoryWritesBothTables() throws Exception {
		assertEquals(1, reporting.insertIntoInteractionHistory(callHistory("REP-INT"), call("REP-INT", "6300", "1", "English")));
		// A single call writes both tables: the interaction row with Channel Voice, Direction IN
		// and lastMenu1 as its text, and a service row marked IVR.
		assertEquals(Arrays.asList(Arrays.asList("Voice", "S1234567A", "6597770000", "CIF300", "M1", "IN")),
				rows("SELECT Channel,NRIC,CLID,CIF,InteractionText,Direction FROM dbo.GBL_InteractionHistory WHERE SessionID='REP-INT'"));
		assertEquals(Arrays.asList(Arrays.asList("IVR", "IVR Self Service")),
				rows("SELECT ServicedBy,ServiceDescription FROM dbo.AGT_Interaction_Service_History WHERE SessionID='REP-INT'"));
	}

	@Test
	public void intentMapWritesEachDistinctIntentOnce() throws Exception {
		reporting.insertIntoIntentMap(new ArrayList<String>(Arrays.asList("LOAN", "CARD", "LOAN")),
				call("REP-INTENT", "6300", "6597770001", "English"));
		// LOAN appears twice in the list but is written once. Each intent is stored as Closed with
		// the session caller number as its contact.
		assertEquals(Arrays.asList(Arrays.asList("CARD", "Closed", "6597770001"), Arrays.asList("LOAN", "Closed", "6597770001")),
				rows("SELECT INTENTNAME,INTENTSTATUS,CONTACTNUMBER FROM dbo.GBL_IntentMapping WHERE SESSIONID='REP-INTENT' ORDER BY INTENTNAME"));
	}

	@Test
	public void speechUsageIsCollectedInTheSessionAndWritten() throws Exception {
		SCESession session = call("REP-SPEECH", "6300", "1", "English");
		for (String transaction : new String[] { "Balance", "Cards" }) {
			SpeechUsageDetails usage = new SpeechUsageDetails();
			usage.setMenuID("M20");
			usage.setTransactionName(transaction);
			usage.setScore("0.9");
			usage.setResult("Match");
			SpeechUsageInfo.addUsageInfo(session, usage);
		}

		reporting.insertIntoSpeechUsage(SpeechUsageInfo.getUsageInfoList(session), session);
		// Two usages added under the same menu are written with ISU_ORDER 0 and 1, so the order
		// counts from zero in the order they were added.
		assertEquals(Arrays.asList(Arrays.asList("Balance", "0"), Arrays.asList("Cards", "1")),
				rows("SELECT TRANS_NAME,ISU_ORDER FROM dbo.IVR_SPEECH_USAGE WHERE ICH_CALLREFID='REP-SPEECH' ORDER BY ISU_ORDER"));
	}

	@Test
	public void callerIdentificationIsWritten() throws Exception {
		CallerIdentification identification = new CallerIdentification();
		identification.setSessionId("REP-ID");
		identification.setIsCallerRegistered("Y");
		identification.setIsIdentified("Y");
		identification.setIsPinVerified("N");

		assertEquals(1, reporting.insertIntoCallerIdentification(identification, call("REP-ID", "6300", "1", "English")));
		// Fields that are never set come back as null, in the table's own column order.
		assertEquals(Arrays.asList(Arrays.asList("REP-ID", "Y", null, null, null, "Y", null, "N")),
				rows("SELECT * FROM dbo.IVR_CALLER_IDENTIFICATION WHERE SESSION_ID='REP-ID'"));
	}

	@Test
	public void eventSummaryIsWrittenForTheSession() throws Exception {
		EventSummary summary = new EventSummary();
		summary.setEventsDateTime("2026-12-17 10:00:00");
		summary.setOfferSelected("Travel");
		summary.setOfferConfirmed("Y");
		summary.setSessionSlotSize("3");

		assertEquals(1, reporting.insertIntoEventSummary(summary, call("REP-EVENT", "6300", "1", "English")));
		assertEquals(Arrays.asList(Arrays.asList("Travel", "Y", "3")),
				rows("SELECT OfferSelected,OfferConfirmed,SessionSlotSize FROM dbo.IVR_EventSummary WHERE SessionID='REP-EVENT'"));
	}
}
