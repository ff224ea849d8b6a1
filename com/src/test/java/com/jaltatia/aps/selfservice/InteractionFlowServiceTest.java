/*
 * Tests the read and update methods of InteractionFlowService, which take session-scoped lookups
 * such as DNIS context, VIP customer, voice transitions, dialog states with their DTMF grammars,
 * customer preferences and open intents, each against seeded rows. It also tests how
 * LanguageRecords counts repeated language choices in FAVORITEFUNCTIONALITY, stamps them as a JSON
 * array, offers a favourite language and starts counting again. Most tests use the shared session
 * for DNIS 6400 and caller 6594440000.
 */
package com.jaltatia.aps.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaltatia.aps.IvrTestSupport;
import com.jaltatia.aps.selfservice.beans.*;
import com.jaltatia.aps.selfservice.businesservice.InteractionFlowService;
import com.jaltatia.aps.selfservice.businesservice.ServiceProvider;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.sce.runtimecommon.SCESession;
import com.telmeren.favoritefunctionality.LanguageRecords;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONValue;
import org.junit.Test;

public class InteractionFlowServiceTest extends IvrTestSupport {

	private final InteractionFlowService flow;
	/**
	 * JUnit 4 creates a new instance for every test method, so each test gets its own session with
	 * UCID IWF-UCID.
	 */
	private final SCESession session = call("IWF-UCID", "6400", "6594440000", "English");

	public InteractionFlowServiceTest() throws Exception {
		flow = ServiceProvider.getInteractionFlowService();
	}

	@Test
	public void dnisContextIsReadForTheCalledNumber() throws Exception {
		// The row is keyed by DNIS 6400, which matches the shared session.
		execute("INSERT INTO dbo.IVR_IW_DNIS_CONTEXT VALUES('6400','Priority','Bank','http://talent/anna','MainMenu','welcome.wav')");

		DnisContext context = flow.getDnisContext(session);
		assertEquals("Bank", context.getEntity());
		assertEquals("MainMenu", context.getStateName());
		assertEquals("welcome.wav", context.getWavFile());
		try {
			// No row exists for DNIS 6499, so the lookup throws instead of returning null.
			flow.getDnisContext(call("IWF-NONE", "6499", "6594440000", "English"));
			fail("no context for 6499");
		} catch (NoRecordsFoundException expected) {
		}
	}

	@Test
	public void vipCustomerIsFoundByIdOrByTheCallersNumber() throws Exception {
		execute("INSERT INTO dbo.IVR_IW_VIP_CUSTOMER(NAME,CIF,ENTITY,ID,CUSTOMER_SEGMENT,BANKREGISTERED_PHONENO,VIP_FLAG,VDN) VALUES('Tan','CIF400','Bank','S7654321B','Premier','6594440000','Y','7400')");

		assertEquals("CIF400", flow.getVIPCustomerDetails("S7654321B", session).getCif());
		// With a null id the lookup falls back to the session caller number, which matches
		// BANKREGISTERED_PHONENO here.
		VIPCustomerDetails byAni = flow.getVIPCustomerDetails(null, session);
		assertEquals("S7654321B", byAni.getId());
		assertEquals("7400", byAni.getVdn());
	}

	@Test
	public void transitionMapListsTheVoiceTransitionsOfATag() throws Exception {
		execute("INSERT INTO dbo.IVR_IW_TRANSITION_MAP VALUES('Voice','balance','0.6','Module','BalanceNode','Balance','BAL','Account')");
		// This Chat row has the same tag, but only Voice transitions are returned, hence a size of
		// 1.
		execute("INSERT INTO dbo.IVR_IW_TRANSITION_MAP VALUES('Chat','balance','0.6','Module','ChatNode','Balance','BAL','Account')");

		List<TransitionMap> transitions = flow.getTransitionMapDetail("balance", session);
		assertEquals(1, transitions.size());
		assertEquals("BalanceNode", transitions.get(0).getDestinationNode());
		assertEquals("BAL", transitions.get(0).getIntent());
	}

	@Test
	public void dialogDetailsCarryTheirDtmfGrammar() throws Exception {
		execute("INSERT INTO dbo.IVR_IW_DIALOG_STATE_MAP VALUES('MainMenu','3','3','main.grxml','MAIN_DTMF','main.wav','nm1.wav','nm2.wav','to1.wav','to2.wav')");
		execute("INSERT INTO dbo.IVR_IW_DIALOG_STATE_MODULE VALUES('CardMenu','M500','3','3','card.grxml','CARD_DTMF','Y','1','1','card.wav','nm1.wav','nm2.wav','to1.wav','to2.wav')");
		// The DTMF rows are grouped by their first column. MainMenu references MAIN_DTMF and gets
		// digits 1 and 2, while CardMenu references CARD_DTMF and gets only digit 1.
		execute("INSERT INTO dbo.IVR_IW_DTMF_MAP VALUES('MAIN_DTMF','1','balance')");
		execute("INSERT INTO dbo.IVR_IW_DTMF_MAP VALUES('MAIN_DTMF','2','cards')");
		execute("INSERT INTO dbo.IVR_IW_DTMF_MAP VALUES('CARD_DTMF','1','block')");

		DialogStateDetails main = flow.getDialogDetails("MainMenu", session);
		assertEquals("main.wav", main.getInitialPrompt());
		HashMap<String, String> mainGrammar = new HashMap<String, String>();
		mainGrammar.put("1", "balance");
		mainGrammar.put("2", "cards");
		assertEquals(mainGrammar, main.getDtmfGrammarItems());
		DialogStateModuleDetails module = flow.getDialogForModule("CardMenu", session);
		assertEquals("M500", module.getMenuID());
		assertEquals("block", module.getDtmfGrammarItems().get("1"));
	}

	@Test
	public void customerPreferenceIsReadThenUpdated() throws Exception {
		execute("INSERT INTO dbo.IVR_IW_CUSTOMER_PREFERENCE VALUES('CIF401','6594440001','English','Balance','Speech')");

		CustomerPreference preference = flow.getCustomerPreference("CIF401", "6594440001", session);
		assertEquals("Balance", preference.getFavouriteTransaction());
		// The cif and registered number are set on the bean before updating, so the update targets
		// the CIF401 / 6594440001 row that is read back afterwards.
		preference.setCif("CIF401");
		preference.setRegPhoneNumber("6594440001");
		preference.setPreferedLangauge("Mandarin");
		flow.updateCustomerPreference(preference, session);
		assertEquals("Mandarin", flow.getCustomerPreference("CIF401", "6594440001", session).getPreferedLangauge());
	}

	@Test
	public void openIntentIsFoundThroughTheCallersInteractions() throws Exception {
		// The intent is stored under another session, IWF-S1, and is reached only through an
		// interaction-history row whose CLID is the caller's number. A caller with no history
		// therefore throws.
		execute("INSERT INTO dbo.GBL_IntentMapping(SESSIONID,INTENTNAME,INTENTSTATUS) VALUES('IWF-S1','LOAN','Open')");
		execute("INSERT INTO dbo.GBL_InteractionHistory(SessionID,CLID) VALUES('IWF-S1','6594440002')");

		assertEquals("LOAN", flow.findOpenIntent(call("IWF-OPEN", "6400", "6594440002", "English")));
		try {
			flow.findOpenIntent(call("IWF-OPEN", "6400", "6594449999", "English"));
			fail("no open intent for 6594449999");
		} catch (NoRecordsFoundException expected) {
		}
	}

	/**
	 * Parses the third selected column, LASTTRANSACTIONDATE, as a JSON array of timestamp strings.
	 * JSONArray extends ArrayList, which is why the unchecked cast to List<String> works.
	 */
	private static List<String> stamps(List<String> row) {
		return (JSONArray) JSONValue.parse(row.get(2));
	}

	@Test
	public void favouriteLanguageIsCountedAndOfferedWithinItsDays() throws Exception {
		SCESession caller = call("IWF-LANG", "6400", "6594440003", "English");
		String query = "SELECT ATTEMPTS,FUNCTIONALITY,LASTTRANSACTIONDATE FROM dbo.FAVORITEFUNCTIONALITY WHERE CONTACTNUMBER='6594440003'";
		LanguageRecords records = new LanguageRecords();
		MethodParams params = new MethodParams();
		params.setParam1("6594440003");
		params.setParam2("7");
		params.setParam3("2");

		// A null previous record creates the row with attempts 1, functionality
		// LanguageMenu_English and one timestamp. After a single attempt no favourite language is
		// offered yet.
		records.updateLanguage(null, "English", caller);
		List<String> row = rows(query).get(0);
		assertEquals(Arrays.asList("1", "LanguageMenu_English"), row.subList(0, 2));
		assertEquals(1, stamps(row).size());
		assertNull(records.preferredLanguage(params, caller).getFavoriteLanguage());

		// Waits until the millisecond part of the clock is between 100 and 500, then takes before
		// and after around the update, so the update runs away from a second boundary.
		while (System.currentTimeMillis() % 1000 < 100 || System.currentTimeMillis() % 1000 > 500) {
			Thread.sleep(1);
		}
		long before = System.currentTimeMillis();
		// The second English choice raises attempts to 2 and appends a second stamp. That stamp
		// must fall between before and after, which shows it is the current time at millisecond
		// precision, and English is then offered as the favourite.
		records.updateLanguage(records.preferredLanguage(params, caller), "English", caller);
		long after = System.currentTimeMillis();
		row = rows(query).get(0);
		assertEquals("2", row.get(0));
		assertEquals(2, stamps(row).size());
		long stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(stamps(row).get(1)).getTime();
		assertTrue(stored >= before && stored <= after);
		assertEquals("English", records.preferredLanguage(params, caller).getFavoriteLanguage());

		// Choosing a different language resets the row to attempts 1 with a single stamp for
		// Malay.
		records.updateLanguage(records.preferredLanguage(params, caller), "Malay", caller);
		row = rows(query).get(0);
		assertEquals(Arrays.asList("1", "LanguageMenu_Malay"), row.subList(0, 2));
		assertEquals(1, stamps(row).size());

		// With only one old stamp, preferredLanguage reports No with attempts 0, even though 3
		// attempts are stored. Updating from that record restarts the count at 1.
		execute("UPDATE dbo.FAVORITEFUNCTIONALITY SET ATTEMPTS='3', LASTTRANSACTIONDATE='[\"2020-01-01 10:00:00.000\"]' WHERE CONTACTNUMBER='6594440003'");
		FavoriteFunctionality expired = records.preferredLanguage(params, caller);
		assertEquals("No", expired.getFavoriteLanguage());
		assertEquals("0", expired.getAttempts());
		records.updateLanguage(expired, "Malay", caller);
		assertEquals("1", rows(query).get(0).get(0));
	}
}
