/*
 * Exercises the CMM service against the IVR database. Each test inserts rows through plain JDBC,
 * calls one or a few service methods with a test call session, and checks the values, ordering,
 * Default-row fallbacks and NoRecordsFoundException outcomes it expects. The holiday test removes
 * its rows in a finally block so that today is not left a holiday for other tests.
 */
package com.jaltatia.aps.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaltatia.aps.IvrTestSupport;
import com.jaltatia.aps.selfservice.beans.*;
import com.jaltatia.aps.selfservice.businesservice.CMMService;
import com.jaltatia.aps.selfservice.businesservice.ServiceProvider;
import com.jaltatia.aps.selfservice.businesservice.impl.CMMServiceImpl;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class CMMServiceTest extends IvrTestSupport {

	private final CMMService cmm;
	/**
	 * JUnit creates a new instance for each test method, so properties one test sets on this
	 * session (phoneCode, intents, destinationAction) don't carry into another. Its DNIS 6100 and
	 * ANI 6591110000 are what the eligibility, active-session and favourite-transaction rows
	 * match.
	 */
	private final SCESession session = call("CMM-UCID", "6100", "6591110000", "English");

	public CMMServiceTest() throws Exception {
		cmm = ServiceProvider.getCMMService();
	}

	/**
	 * Returns the date offset days from today as MM/dd/yyyy text, the form the
	 * introductory-message and holiday rows store. Calendar.add rolls months and years, so an
	 * offset of 1 on a month's last day gives the first of the next month.
	 */
	private static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, offset);
		return new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
	}

	@Test
	public void introductoryAnnouncementPlaysOnlyWithinItsWindow() throws Exception {
		// This row's window runs from yesterday to tomorrow with no times, so it plays now. The
		// Loans row ended two days ago, so its full-day times can't bring it back; it is expected
		// to come back with noIntro set rather than as an exception.
		execute("INSERT INTO dbo.IVR_INTRODUCTORY_MESSAGE VALUES('Balance','English','Enable','intro.wav','Enable',?,?,NULL,NULL)",
				day(-1), day(1));
		execute("INSERT INTO dbo.IVR_INTRODUCTORY_MESSAGE VALUES('Loans','English','Enable','old.wav','Disable',?,?,'00:00','23:59')",
				day(-5), day(-2));

		IntroductoyMsgResponse current = cmm.getIntroductoryAnnouncement("Balance", "English", session);
		assertEquals("intro.wav", current.getWavFile());
		assertTrue(current.getInterrupt());
		assertFalse(current.isNoIntro());
		IntroductoyMsgResponse ended = cmm.getIntroductoryAnnouncement("Loans", "English", session);
		assertFalse(ended.getInterrupt());
		assertTrue(ended.isNoIntro());
		// A functionality with no row at all must raise NoRecordsFoundException, unlike the ended
		// one.
		try {
			cmm.getIntroductoryAnnouncement("Cards", "English", session);
			fail("no announcement for Cards");
		} catch (NoRecordsFoundException expected) {
		}
	}

	@Test
	public void branchesAreFoundByLineSubLineAndName() throws Exception {
		execute("INSERT INTO dbo.IVR_BRANCH_DETAILS VALUES('English','Enable','North','Woodlands','N1','2','B02','Causeway','Woodlands','1 Causeway','causeway.wav','addr2.wav','hours2.wav')");
		execute("INSERT INTO dbo.IVR_BRANCH_DETAILS VALUES('English','Enable','North','Woodlands','N1','1','B01','Civic','Woodlands','2 Civic','civic.wav','addr1.wav','hours1.wav')");

		// Both rows share region North and line Woodlands, so the map must hold Woodlands once.
		HashMap<String, ArrayList<String>> lines = cmm.getBranchLines(session);
		assertEquals(Arrays.asList("Woodlands"), lines.get("North"));
		List<BranchDetails> byRegion = cmm.getBranchDetailsByRegion("North", "Woodlands", session);
		assertEquals("civic.wav", byRegion.get(0).getBrachWavFile());
		assertEquals(2, byRegion.size());
		ArrayList<BranchDetails> branch = cmm.getBranchDetails("North", "Woodlands", "causeway.wav", session);
		assertEquals("B02", branch.get(0).getBranchCode());
		assertEquals("hours2.wav", branch.get(0).getOperatingHourWavFile());
	}

	@Test
	public void businessHoursAreOpenOnlyWithinHoursAndClosedOnHolidays() throws Exception {
		// Gives the three-letter name of today's week day in the default locale; for example day 2
		// indexes getWeekdays()[2] and gives Mon in English. The array's index 0 is empty, so the
		// Calendar constants index it directly.
		String weekDay = new DateFormatSymbols().getWeekdays()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)].substring(0, 3);
		execute("INSERT INTO dbo.IVR_BUSINESS_HOUR VALUES('AllDay',?,'00:00:00','23:59:59')", weekDay);
		// A window from 00:00:00 to 00:00:00 has no length, so Never must read as closed at any
		// time of day.
		execute("INSERT INTO dbo.IVR_BUSINESS_HOUR VALUES('Never',?,'00:00:00','00:00:00')", weekDay);

		// True here means today is not in the holiday list; it turns false once the row below
		// covers today.
		assertTrue(cmm.getIVRHolidayList(day(0), session));
		assertTrue(cmm.checkIVRBusinessHours("AllDay", session));
		assertFalse(cmm.checkIVRBusinessHours("Never", session));
		assertEquals("23:59:59", cmm.getBusinessTime("AllDay", weekDay, session).getEndTime());

		// A holiday starting and ending today must close even the AllDay group.
		execute("INSERT INTO IVR_HOLIDAY_LIST VALUES(?,?)", day(0), day(0));
		try {
			assertFalse(cmm.getIVRHolidayList(day(0), session));
			assertFalse(cmm.checkIVRBusinessHours("AllDay", session));
		} finally {
			// Deletes every holiday row in finally, so a failed assertion can't leave today a
			// holiday for later tests.
			execute("DELETE FROM IVR_HOLIDAY_LIST");
		}
	}

	@Test
	public void optedOptionAttemptsAreInsertedThenUpdated() throws Exception {
		OptedOptionDetail option = new OptedOptionDetail();
		option.setAni("6591110001");
		option.setFunctionalityName("Balance");
		try {
			cmm.getOptedOptionHistory(option, session);
			fail("no history yet");
		} catch (NoRecordsFoundException expected) {
		}
		option.setAttempts("1");
		// false asks for an insert and true for an update. Each is expected to touch one row, and
		// the read-back shows the new attempt count as text.
		assertEquals(1, cmm.insertOrUpdateNumberOfTimesOptionSelected(false, option, session));
		assertEquals("1", cmm.getOptedOptionHistory(option, session));
		option.setAttempts("2");
		assertEquals(1, cmm.insertOrUpdateNumberOfTimesOptionSelected(true, option, session));
		assertEquals("2", cmm.getOptedOptionHistory(option, session));
	}

	@Test
	public void hostPromptsFallBackToDefault() throws Exception {
		execute("INSERT INTO dbo.IVR_HOSTMAP_DETAILS VALUES('CardStatus','English','Enable','A','active.wav')");
		// The Default row is the fallback for a host value with no row of its own, as Z shows.
		execute("INSERT INTO dbo.IVR_HOSTMAP_DETAILS VALUES('CardStatus','English','Enable','Default','default.wav')");

		assertEquals("active.wav", cmm.getHostDetails("A", "English", "CardStatus", session));
		assertEquals("default.wav", cmm.getHostDetails("Z", "English", "CardStatus", session));
		// The first argument is the text of an SQL IN clause, and results are keyed by host value.
		// When none of the listed values match, the map holds the Default row under the key
		// Default.
		assertEquals("active.wav", cmm.getHostDetailsList("IN ('A','B')", "English", "CardStatus", session).get("A"));
		assertEquals("default.wav", cmm.getHostDetailsList("IN ('Y','Z')", "English", "CardStatus", session).get("Default"));
		// With only unmatched values, a single bean built from the Default row is expected.
		ArrayList<HostDetailBean> fallback = cmm.getHostMapDetails("IN ('Y')", "English", "CardStatus", session);
		assertEquals(1, fallback.size());
		assertEquals("Default", fallback.get(0).getHostData());
		assertEquals("default.wav", fallback.get(0).getWavFile());
	}

	@Test
	public void menuDetailsFallBackToDefaultAndListCarriesIntents() throws Exception {
		execute("INSERT INTO dbo.IVR_MENU_DESC VALUES('M100','Balance menu','BAL')");
		execute("INSERT INTO dbo.IVR_MENU_DESC VALUES('M200','Cards menu','CARD')");
		execute("INSERT INTO dbo.IVR_MENU_DESC VALUES('Default','Main menu','MAIN')");

		assertEquals("Balance menu", cmm.getIVRMenuDetails("M100", session).getMenuDescription());
		// M999 has no row, so both overloads, with and without a session, fall back to the Default
		// menu row.
		assertEquals("MAIN", cmm.getIVRMenuDetails("M999", session).getIntent());
		assertEquals("BAL", cmm.getIVRMenuDetails("M100").getIntent());
		assertEquals("Main menu", cmm.getIVRMenuDetails("M999").getMenuDescription());
		// Keyed by menu code; the size of 2 shows that the Default row is not added when both
		// listed codes exist.
		HashMap<String, MenuDetails> list = cmm.getIVRMenuListDetails("IN ('M100','M200')", session);
		assertEquals(2, list.size());
		assertEquals("Cards menu", list.get("M200").getMenuDescription());
		assertEquals("CARD", list.get("M200").getIntent());
	}

	@Test
	public void promotionsComeInNumberOrder() throws Exception {
		execute("INSERT INTO dbo.IVR_PROMOTIONS VALUES('English','Enable','2','Travel','p2.wav','d2.wav','Y','travel.pdf','Sales','N')");
		execute("INSERT INTO dbo.IVR_PROMOTIONS VALUES('English','Enable','1','Cards','p1.wav','d1.wav','N',NULL,'Cards','Y')");
		// The Disable row must be left out, leaving three.
		execute("INSERT INTO dbo.IVR_PROMOTIONS VALUES('English','Disable','3','Old','p3.wav','d3.wav','N',NULL,'Cards','Y')");
		// Numbered 10, this row checks numeric ordering. As text, 10 would sort before 2, but it
		// is expected last, after 1 and 2.
		execute("INSERT INTO dbo.IVR_PROMOTIONS VALUES('English','Enable','10','Loans','p10.wav','d10.wav','N',NULL,'Loans','Y')");

		List<Promotion> promotions = cmm.getPromotions("English", session);
		assertEquals(3, promotions.size());
		assertEquals("p1.wav", promotions.get(0).getPromotionWavFIle());
		assertEquals("travel.pdf", promotions.get(1).getFaxPDFFile());
		assertEquals("p10.wav", promotions.get(2).getPromotionWavFIle());
	}

	@Test
	public void transactionSynonymsAreGroupedByTransaction() throws Exception {
		// Each synonym column of a row becomes one member of the set held under its transaction
		// name.
		execute("INSERT INTO dbo.IVR_TRANSACTIONS_SYNONYM(LANGUAGE,STATUS,TRANSACTIONNAME,SYNONYM_ONE,SYNONYM_TWO) VALUES('English','Enable','Balance','balance','my balance')");

		HashMap<String, HashSet<String>> synonyms = cmm.getTransactionSynonyms("English", session);
		assertEquals(new HashSet<String>(Arrays.asList("balance", "my balance")), synonyms.get("Balance"));
	}

	@Test
	public void vipDetailsAreFoundByCallerId() throws Exception {
		execute("INSERT INTO dbo.IVR_VIP_DETAILS VALUES('6598880000','Enable','Tan','Acme','CIF77','PIN','SM01','VIPGroup','English')");

		VIPDetails vip = cmm.getVIPDetails("6598880000", session);
		assertEquals("CIF77", vip.getCif());
		assertEquals("VIPGroup", vip.getRoutingGroup());
		assertEquals("Acme", vip.getCompanyName());
	}

	@Test
	public void exchangeRateMenuIsKeyedByCurrency() throws Exception {
		// The result maps each currency code to its menu detail, with the synonym columns gathered
		// into a set.
		execute("INSERT INTO dbo.IVR_EXCHANGE_RATE_MENU(LANGUAGE,STATUS,CURRENCY_CODE,CURRENCY_NAME,WAV_FILE,SYNONYM_ONE,SYNONYM_TWO) VALUES('English','Enable','USD','US Dollar','usd.wav','dollar','greenback')");

		ExchangeRateMenuDetail usd = cmm.getExchangeRateMenuDetails("English", session).get("USD");
		assertEquals("US Dollar", usd.getCurrencyName());
		assertEquals(new HashSet<String>(Arrays.asList("dollar", "greenback")), usd.getSynonymList());
	}

	@Test
	public void billOrganisationsGiveTheirPromptsAndRules() throws Exception {
		// B01 is in two tables with different prompts, and getIVRBillOrg is expected to return the
		// IVR_BILL_ORG one. getIVRBillOrganizations must list IVR_BILLING_ORG rows, since B02
		// exists only there.
		execute("INSERT INTO dbo.IVR_BILL_ORG VALUES('B01','English','Enable','bill01.wav','13','ERP')");
		execute("INSERT INTO dbo.IVR_BILLING_ORG VALUES('B01','English','Enable','org01.wav','13','ERP')");
		execute("INSERT INTO dbo.IVR_BILLING_ORG VALUES('B02','English','Enable','org02.wav','8','ROV')");

		assertEquals("bill01.wav", cmm.getIVRBillOrg("B01", session));
		ArrayList<IVRBillOrganization> organizations = cmm.getIVRBillOrganizations("IN ('B01','B02')", session);
		assertEquals(2, organizations.size());
		for (IVRBillOrganization organization : organizations) {
			assertEquals(organization.getCode().equals("B01") ? "ERP" : "ROV", organization.getAlgoCheck());
		}
	}

	@Test
	public void transferVdnComesFromTheMenuIntentOrTheSessionIntents() throws Exception {
		execute("INSERT INTO dbo.IVR_MENU_DESC VALUES('M300','Loans menu','LOAN')");
		execute("INSERT INTO dbo.GBL_INTENTSKILL_MAPPING VALUES('VPSELOAN','7001','LoanSkill')");
		execute("INSERT INTO dbo.GBL_INTENTSKILL_MAPPING VALUES('VPSECARD','7002','CardSkill')");

		// The result is the VDN and the intent joined by a comma. M300's intent LOAN matches the
		// mapping row VPSELOAN, giving 7001,LOAN.
		assertEquals("7001,LOAN", cmm.getTransferVDN("M300", "S", "P", session));
		// With destinationAction Agent and a list of intents in the session, the answer is
		// expected to come from those intents, here CARD's VDN 7002. destinationAction is expected
		// to be removed afterwards.
		session.setProperty("destinationAction", "Agent");
		session.setProperty("intents", new ArrayList<String>(Arrays.asList("LOAN", "CARD")));
		assertEquals("7002,CARD", cmm.getTransferVDN("M300", "S", "P", session));
		assertNull(session.getProperty("destinationAction"));
	}

	@Test
	public void activeSessionIsRecordedOnceAndDeleted() throws Exception {
		session.setProperty("phoneCode", "PC-ACTIVE");

		// The first call finds no active row and inserts one, answering No; the second finds it
		// and answers Yes. After the delete of one row, the cycle starts again with No.
		assertEquals("No", CMMServiceImpl.checkAndInsertSessionDetail(session));
		assertEquals("Yes", CMMServiceImpl.checkAndInsertSessionDetail(session));
		assertEquals(1, cmm.deleteActiveSessionRecord(session));
		assertEquals("No", CMMServiceImpl.checkAndInsertSessionDetail(session));

		// A row for the same phone code from another call with an old insert date is not treated
		// as active. The call answers No, and the only row left for the phone code carries this
		// call's UCID and today's date.
		execute("INSERT INTO dbo.IVR_ACTIVE_SESSION VALUES('CMM-OLD','6591110000','PC-STALE','101500','20200101')");
		session.setProperty("phoneCode", "PC-STALE");
		assertEquals("No", CMMServiceImpl.checkAndInsertSessionDetail(session));
		assertEquals(Arrays.asList(Arrays.asList("CMM-UCID", DateDetail.getDate())),
				rows("SELECT UCID,INSERT_DATE FROM dbo.IVR_ACTIVE_SESSION WHERE PHONECODE_OR_CIF='PC-STALE'"));
	}

	@Test
	public void callInfoJoinsTheCallHistoryWithItsDnisContext() throws Exception {
		SCESession recorded = call("CMM-INFO", "6200", "6591110002", "English");
		// Only the needed columns are filled; the call is found by its UCID and joined with the
		// DNIS context through ICH_DNIS.
		execute("INSERT INTO dbo.IVR_CALL_HISTORY(ICH_CALLREFID,ICH_DNIS,TRANSFER_VDN) VALUES('CMM-INFO','6200','7100')");
		execute("INSERT INTO dbo.IVR_IW_DNIS_CONTEXT(DNIS,ENTITY) VALUES('6200','Bank')");

		CallDetails details = cmm.getCallInfo(recorded);
		assertEquals("Bank", details.getEntity());
		assertEquals("7100", details.getTransferVDN());
		try {
			// A UCID with no call history row must raise NoRecordsFoundException even though its
			// DNIS has a context.
			cmm.getCallInfo(call("CMM-NONE", "6200", "6591110002", "English"));
			fail("no call history for CMM-NONE");
		} catch (NoRecordsFoundException expected) {
		}
	}

	@Test
	public void cepEventActionsAreReadForTheEvent() throws Exception {
		execute("INSERT INTO dbo.IVR_CEP_CODE_MAPPING VALUES('Decline','Card','411111','CARD_DECLINE','Y')");

		HashMap<String, CEPDetails> actions = cmm.getCEPEventAction("Decline", "Card", session);
		assertEquals(1, actions.size());
		CEPDetails action = actions.values().iterator().next();
		assertEquals("CARD_DECLINE", action.getIntent());
		assertEquals("Y", action.getTransferStatus());
	}

	@Test
	public void genericParametersAreReadAsAMap() throws Exception {
		execute("INSERT INTO IVR_GENERIC_CONFIG VALUES('MaxRetries','3')");

		assertEquals("3", cmm.getGenericParameters(session).get("MaxRetries"));
	}

	@Test
	public void enrollmentEligibilityIsReadForTheDnis() throws Exception {
		execute("INSERT INTO dbo.VB_Enrolment_Eligibility VALUES('6100','Y')");

		// The flag is found through the session's DNIS, 6100.
		assertEquals("Y", cmm.getEnrollmentEligiblityFlag(session));
	}

	@Test
	public void callHistoryDetailsAreTheLatestForTheCall() throws Exception {
		// Two rows share one call reference; the one with the later start time, 10:00:00, is
		// expected to win.
		execute("INSERT INTO dbo.IVR_CALL_HISTORY(ICH_CALLREFID,ICH_START_TIME,CIF,PHONE_CODE,CUSTOMER_SEGMENT) VALUES('CMM-HIST','09:00:00','CIF1','P1','Mass')");
		execute("INSERT INTO dbo.IVR_CALL_HISTORY(ICH_CALLREFID,ICH_START_TIME,CIF,PHONE_CODE,CUSTOMER_SEGMENT) VALUES('CMM-HIST','10:00:00','CIF2','P2','Premier')");

		CallHistory latest = cmm.getCallHistoryDetails("6100", "CMM-HIST");
		assertEquals("CIF2", latest.getCif());
		assertEquals("Premier", latest.getCustomerSegment());
	}

	@Test
	public void favouriteTransactionIsTheIntentUsedOftenEnough() throws Exception {
		String today = DateDetail.getDate();
		// Today's rows for the session's ANI are Balance twice and Cards once; with arguments 30
		// and 2, Balance is expected.
		execute("INSERT INTO dbo.GBL_IntentMapping VALUES('Voice','S1','Balance','Closed','IVR',?,'090000','6591110000')", today);
		execute("INSERT INTO dbo.GBL_IntentMapping VALUES('Voice','S2','Balance','Closed','IVR',?,'100000','6591110000')", today);
		execute("INSERT INTO dbo.GBL_IntentMapping VALUES('Voice','S3','Cards','Closed','IVR',?,'110000','6591110000')", today);

		assertEquals("Balance", cmm.getFavouriteTransaction(30, 2, session));
	}

	@Test
	public void routingLevelsAreReadForTheTiers() throws Exception {
		execute("INSERT INTO [dbo].[SRC_TIER_DETAILS] VALUES('T1','L2')");
		execute("INSERT INTO [dbo].[SRL_TIER_DETAILS] VALUES('C1','L3')");
		// Each tier look-up takes its key from param1 alone.
		MethodParams profitTier = new MethodParams();
		profitTier.setParam1("T1");
		MethodParams cardTier = new MethodParams();
		cardTier.setParam1("C1");

		assertEquals("L2", cmm.getSrcRoutingLevel(profitTier, session));
		assertEquals("L3", cmm.getSrlRoutingLevel(cardTier, session));
	}

	@Test
	public void customerDetailsAreReadForTheUser() throws Exception {
		execute("INSERT INTO dbo.IVR_CustomerDetails VALUES('user1','CORP1','REP1','Y','20261231')");
		// This user id contains an apostrophe and goes in as a bound parameter, and
		// getCustomerDetails must still find it.
		execute("INSERT INTO dbo.IVR_CustomerDetails VALUES(?,'CORP2','REP2','N','20270101')", "o'neil");

		CustomerDetails customer = cmm.getCustomerDetails("user1", session);
		assertEquals("CORP1", customer.getCorpCIN());
		assertEquals("20261231", customer.getDeadline());
		assertEquals("CORP2", cmm.getCustomerDetails("o'neil", session).getCorpCIN());
	}
}
