/*
 * Exercises the callback, drop-request, fax, survey and date-prompt services from ServiceProvider
 * against the test database. Each test seeds rows with execute, builds a session with call(ucid,
 * dnis, caller number, language), calls the service, then reads the stored rows back with rows to
 * check columns value by value. Lookups that find nothing are expected to throw
 * NoRecordsFoundException in some services and to return null, 0 or false in others, and the tests
 * pin down which is which.
 */
package com.jaltatia.aps.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaltatia.aps.IvrTestSupport;
import com.jaltatia.aps.selfservice.beans.*;
import com.jaltatia.aps.selfservice.businesservice.*;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.stubs.fax.FaxServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class CallServicesTest extends IvrTestSupport {

	/**
	 * Fixes the DNIS at 6500, the segment at Mass and the first menu at M1, so the callback tests
	 * differ only in UCID and caller number.
	 */
	private static CallHistory caller(String ucid, String ani) {
		CallHistory call = new CallHistory();
		call.setCallRefID(ucid);
		call.setCallerID(ani);
		call.setDnis("6500");
		call.setCustomerSegment("Mass");
		call.setLastMenu1("M1");
		return call;
	}

	@Test
	public void callbackRequestIsCountedFiledAndTheActiveCallRead() throws Exception {
		CallBackService callBack = ServiceProvider.getCallBackService();
		SCESession session = call("CB-UCID", "6500", "6595550000", "English");

		// The count goes from 0 before the insert to 1 after it for the same language and number,
		// so checkWhetherRequestFound reads the rows that insertIntoIVRCallBackDB writes.
		assertEquals(0, callBack.checkWhetherRequestFound("English", "6595550000", session));
		assertEquals(1, callBack.insertIntoIVRCallBackDB(caller("CB-UCID", "6595550000"), session));
		assertEquals(1, callBack.checkWhetherRequestFound("English", "6595550000", session));
		// STATUS and TRANSFERCOUNT are not set on the CallHistory, so the service itself supplies
		// Open and 1, with today's date in DateDetail.getDate() format.
		assertEquals(Arrays.asList(Arrays.asList("Open", "1", DateDetail.getDate())),
				rows("SELECT STATUS,TRANSFERCOUNT,REQUEST_DATE FROM dbo.IVR_CALLBACK WHERE UCID='CB-UCID'"));

		// The active-call row is inserted directly, so getCustomerInfo is tested alone: it finds
		// the row by the session UCID and maps LastMenu, TRANSFER_VDN and UUI onto lastMenu1,
		// transferVDN and uuiValue.
		execute("INSERT INTO dbo.IVR_CALL_ACTIVE(UCID,LastMenu,LastMenu_2,AccountNumber,TRANSFER_VDN,UUI) VALUES('CB-UCID','M7','M8','ACC1','7500','UUI5')");
		CallHistory active = callBack.getCustomerInfo(session);
		assertEquals("M7", active.getLastMenu1());
		assertEquals("7500", active.getTransferVDN());
		assertEquals("UUI5", active.getUuiValue());
	}

	@Test
	public void voiceBiometricsCallbackIsFiled() throws Exception {
		CallHistory call = caller("VB-UCID", "6595550001");
		call.setNric("S1111111C");
		call.setCinSuffix("01");
		call.setRegisteredMobileStatus("Registered");

		// The caller ID ends up in MobileNumber and the NRIC in the CIN column.
		assertEquals(1, ServiceProvider.getCallBackService().insertIntoVBCallBackDB(call, call("VB-UCID", "6500", "6595550001", "English")));
		assertEquals(Arrays.asList(Arrays.asList("6595550001", "S1111111C", "01", "Registered")),
				rows("SELECT MobileNumber,CIN,CINSuffix,RegMobileStatus FROM dbo.VB_Callback WHERE UCID='VB-UCID'"));
	}

	@Test
	public void orderTakeStoresEachOrderDataItem() throws Exception {
		CallHistory call = caller("OT-UCID", "6595550002");
		call.setCin("CIN2");
		call.setCategory("ChequeBook");
		// Two order items fill REQUEST_DATA_1 and REQUEST_DATA_2 in list order, and REQUEST_DATA_3
		// stays null, so unused slots are left empty.
		call.setOrderDataList(new ArrayList<String>(Arrays.asList("ACC-9", "2 books")));

		assertEquals(1, ServiceProvider.getCallBackService().insertIntoIVROrderTake(call, call("OT-UCID", "6500", "6595550002", "English")));
		assertEquals(Arrays.asList(Arrays.asList("CIN2", "Open", "ChequeBook", "ACC-9", "2 books", null)),
				rows("SELECT CIN,STATUS,TYPE,REQUEST_DATA_1,REQUEST_DATA_2,REQUEST_DATA_3 FROM dbo.IVR_ORDER_TAKE WHERE UCID='OT-UCID'"));
	}

	@Test
	public void dropRequestIsFiledWithTheCallersNumber() throws Exception {
		DropRequestDetails request = new DropRequestDetails();
		request.setFunctionalityPrefix("CC");
		request.setNric("S2222222D");
		request.setCardNumber("4111000011112222");

		// Both CLID and HANDPHONE come from the session's caller number and not from the request
		// bean, and CHANNEL is always written as Voice.
		assertEquals(1, ServiceProvider.getDropRequestService().insertDropRequest(request, call("DR-UCID", "6500", "6595550003", "English")));
		assertEquals(Arrays.asList(Arrays.asList("6595550003", "CC", "S2222222D", "4111000011112222", "6595550003", "Voice")),
				rows("SELECT CLID,PREFIX,NRIC,CARD_NUMBER,HANDPHONE,CHANNEL FROM dbo.GBL_DROP_REQUESTS WHERE SESSIONID='DR-UCID'"));
	}

	@Test
	public void cardWaiverDecisionIsReadForTheCustomersCard() throws Exception {
		// The customer's registered phone 6595551111 differs from the session caller 6595559999,
		// so this customer can only be matched through the id in the vipCustomerDetails session
		// property.
		execute("INSERT INTO dbo.IVR_IW_VIP_CUSTOMER(ID,BANKREGISTERED_PHONENO,CREDIT_CARD_1,CREDIT_CARD_1_WAIVER_DECISION,CREDIT_CARD_2,CREDIT_CARD_2_WAIVER_DECISION) VALUES('S3333333E','6595551111','4000','Decline','4111','Waive')");
		SCESession session = call("CW-UCID", "6500", "6595559999", "English");
		VIPCustomerDetails customer = new VIPCustomerDetails();
		customer.setId("S3333333E");
		session.setProperty("vipCustomerDetails", customer);

		DropRequestService dropRequests = ServiceProvider.getDropRequestService();
		// Card 4111 sits in the second card slot, so the decision comes from the waiver column
		// paired with the matching card. Card 4999 matches neither slot and gives null, not an
		// exception.
		assertEquals("Waive", dropRequests.getCardDetails("4111", session));
		assertNull(dropRequests.getCardDetails("4999", session));
		try {
			// This session has no vipCustomerDetails and its caller number matches no row, so no
			// customer is found and the lookup throws.
			dropRequests.getCardDetails("4111", call("CW-NONE", "6500", "6595558888", "English"));
			fail("no customer for 6595558888");
		} catch (NoRecordsFoundException expected) {
		}
	}

	@Test
	public void faxGroupsAndFormsAreReadForTheEntity() throws Exception {
		// The groups are inserted with order 2 before order 1, yet the results list Cards first,
		// so getGroupDetails sorts by that column. The rows carry BANK while the session entity is
		// Bank, and they still match.
		execute("INSERT INTO dbo.IVR_FAX_GROUP VALUES('English','Enable','BANK',2,'Loans','loans.wav')");
		execute("INSERT INTO dbo.IVR_FAX_GROUP VALUES('English','Enable','BANK',1,'Cards','cards.wav')");
		execute("INSERT INTO dbo.IVR_FAXFORM_NAME VALUES('English','Enable','BANK','Cards',1,'Fax_Card','Card application','cardform.wav','Y')");
		SCESession session = call("FX-UCID", "6500", "6595550004", "English");
		session.setProperty("entity", "Bank");

		FaxService fax = ServiceProvider.getFaxService();
		List<FaxFormDetail> groups = fax.getGroupDetails("English", session);
		assertEquals(Arrays.asList("Cards", "Loans"), Arrays.asList(groups.get(0).getGroupName(), groups.get(1).getGroupName()));
		assertEquals("Card application", fax.getFaxFormDetails("Cards", "English", session).get(0).getFormName());
		try {
			// Malay has no groups, and the empty result is reported as NoRecordsFoundException
			// rather than as an empty list.
			fax.getGroupDetails("Malay", session);
			fail("no fax groups in Malay");
		} catch (NoRecordsFoundException expected) {
		}
		try {
			// The Loans group exists but has no forms, which also throws.
			fax.getFaxFormDetails("Loans", "English", session);
			fail("no fax forms for Loans");
		} catch (NoRecordsFoundException expected) {
		}
	}

	@Test
	public void faxRequestedCountAddsTodaysSuccessfulFaxes() throws Exception {
		SCESession session = call("FXC-UCID", "6500", "6595550005", "English");
		// The report key's last character is the flag, as ReportingServiceTest shows with
		// StatementY. One bean with success 2 under two forms of the same number gives 2 + 2 = 4
		// for that number, and a number with no rows gives 0.
		FaxStatusBean sent = new FaxStatusBean();
		sent.setSuccess(2);
		HashMap<String, FaxStatusBean> byForm = new HashMap<String, FaxStatusBean>();
		byForm.put("StatementN", sent);
		byForm.put("CardY", sent);
		HashMap<String, HashMap<String, FaxStatusBean>> report = new HashMap<String, HashMap<String, FaxStatusBean>>();
		report.put("65550005", byForm);
		ServiceProvider.getReportingServiceOne().insertIntoIVRFaxReportDao(report, "FXC-UCID", session);

		assertEquals(4, ServiceProvider.getFaxService().getFormRequestedCount("65550005", session));
		assertEquals(0, ServiceProvider.getFaxService().getFormRequestedCount("65550099", session));
	}

	@Test
	public void faxIsSentThroughTheFaxServer() throws Exception {
		File form = File.createTempFile("statement", ".pdf");
		form.deleteOnExit();
		// Port 0 lets the stub bind a free port, and the endpoint is built from the port actually
		// bound.
		HttpServer server = FaxServer.start(0);
		String endPoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/Fax.asmx";
		FaxServiceWS fax = ServiceProvider.getFaxServiceWS();
		try {
			assertTrue(fax.sendFax("65550006", form.getPath(), endPoint, "FW-UCID", 10));
			// A form path that does not exist makes sendFax return false instead of throwing.
			assertFalse(fax.sendFax("65550006", form.getPath() + ".missing", endPoint, "FW-UCID", 10));
		} finally {
			server.stop(0);
		}
		// The socket is opened on a free port and then closed, which leaves a port with nothing
		// listening, so the last send checks that a refused connection also returns false.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertFalse(fax.sendFax("65550006", form.getPath(), "http://127.0.0.1:" + closedPort + "/Fax.asmx", "FW-UCID", 2));
	}

	@Test
	public void ivrSurveyQuestionsAreReadAndTheReportWritten() throws Exception {
		// Of the three questions, only the enabled one with order 1 comes back: the disabled row
		// is excluded, and so is the enabled row with order 10.
		execute("INSERT INTO dbo.IVR_SURVEY_OF_IVR VALUES('English','Enable','1','q1.wav','m1.wav','1,2','Yes,No','Was it easy?')");
		execute("INSERT INTO dbo.IVR_SURVEY_OF_IVR VALUES('English','Disable','2','q2.wav','m2.wav','1,2','Yes,No','Old question')");
		execute("INSERT INTO dbo.IVR_SURVEY_OF_IVR VALUES('English','Enable','10','q10.wav','m10.wav','1,2','Yes,No','Too late')");
		SCESession session = call("SV-UCID", "6500", "6595550007", "English");

		IVRCallSurvey survey = ServiceProvider.getIVRCallSurvey();
		ArrayList<IVRSurvey> questions = survey.getSurveyDetails("English", session);
		assertEquals(1, questions.size());
		assertEquals("Was it easy?", questions.get(0).getQuestion_Text());
		IVRSurveyReport report = new IVRSurveyReport();
		report.setCallerID("6595550007");
		report.setQn1Text("Was it easy?");
		report.setQn1Result("1");
		report.setContactName("Lim");
		assertEquals(1, survey.insertIntoDB(report, session));
		assertEquals(Arrays.asList(Arrays.asList("Was it easy?", "1", "Lim")),
				rows("SELECT QN1_TEXT,QN1_RESULT,CONTACT_NAME FROM dbo.IVR_SURVEY_OF_IVR_REPORT WHERE CALLER_ID='6595550007'"));
	}

	@Test
	public void postCallSurveyQuestionsAreReadAndTheReportWritten() throws Exception {
		// Only the first row is returned. The second belongs to DNIS 6501, and the third has order
		// 10 on the right DNIS, which also excludes it.
		execute("INSERT INTO dbo.IVR_SURVEY_OF_CSO VALUES('6500','English','y','1','q1.wav','m1.wav','1-5','Score','How did the officer do?')");
		execute("INSERT INTO dbo.IVR_SURVEY_OF_CSO VALUES('6501','English','y','1','q1.wav','m1.wav','1-5','Score','Other line')");
		execute("INSERT INTO dbo.IVR_SURVEY_OF_CSO VALUES('6500','English','y','10','q10.wav','m10.wav','1-5','Score','Too late')");
		SCESession session = call("PS-UCID", "6500", "6595550008", "English");

		PostCallSurvey survey = ServiceProvider.getPostCallSurvey();
		ArrayList<IVRPostCallSurvey> questions = survey.getSurveyDetails("English", "6500", session);
		assertEquals(1, questions.size());
		assertEquals("How did the officer do?", questions.get(0).getQuestion_Text());
		IVRPostCallSurveyReport report = new IVRPostCallSurveyReport();
		report.setAgentID("AG7");
		report.setQn1Result("5");
		report.setDnis("6500");
		assertEquals(1, survey.insertIntoDB(report, session));
		assertEquals(Arrays.asList(Arrays.asList("5", "6500")),
				rows("SELECT QN1_RESULT,DNIS FROM dbo.IVR_SURVEY_OF_CSO_REPORT WHERE AGENT_ID='AG7'"));
	}

	@Test
	public void dateAndMonthPrompts() throws Exception {
		DateWavFileMappingService prompts = ServiceProvider.getDateWavFileMappingService();
		// Days are looked up as two-digit strings and 32 gives null. Months need two digits as
		// well, since 12 maps but 1 gives null.
		assertEquals("0240.wav", prompts.getDate("01"));
		assertEquals("0256.wav", prompts.getDate("17"));
		assertNull(prompts.getDate("32"));
		assertEquals("0221.wav", prompts.getMonth("12"));
		assertNull(prompts.getMonth("1"));
	}
}
