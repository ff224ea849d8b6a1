/*
 * Runs one call the way the voice platform would. It fills a session with the call's UCID, DNIS,
 * caller number and language, then writes a CallHistory row for that UCID through the reporting
 * service. It then reads the row back through the CMM service by the same DNIS and UCID and prints
 * a few fields.
 */
package com.jaltatia.aps.example;

import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.businesservice.CMMService;
import com.jaltatia.aps.selfservice.businesservice.ReportingServiceOne;
import com.jaltatia.aps.selfservice.businesservice.ServiceProvider;
import com.jaltatia.sce.runtimecommon.SCESession;

/**
 * One call as the voice platform makes it: a session for the call, the services from
 * ServiceProvider, the call history written and read back.
 */
public class VoiceCallExample {

	public static void main(String[] args) throws Exception {
		String ucid = "00001000011734567890";
		String dnis = "6000";
		SCESession session = new SCESession();
		// Each field is stored under "variable:field"; any field left unset reads back with a null
		// value.
		session.setVariableField("session", "ucid", ucid);
		session.setVariableField("session", "dnis", dnis);
		session.setVariableField("session", "ani", "6591234567");
		session.setCurrentLanguage("English");

		CallHistory call = new CallHistory();
		call.setCallRefID(ucid);
		call.setDnis(dnis);
		call.setCallerID("6591234567");
		call.setLanguage("English");
		call.setStartDate("12/17/2026");
		call.setStartTime("10:15:00");
		call.setCif("CIF1001");
		call.setPhoneCode("4321");
		call.setCustomerSegment("Premier");

		ReportingServiceOne reporting = ServiceProvider.getReportingServiceOne();
		// The return value is the count of rows written, printed below.
		int rows = reporting.insertIntoIVRCallHistDB(call, session);
		System.out.println("Call " + ucid + " written: " + rows + " row");

		CMMService cmm = ServiceProvider.getCMMService();
		// The lookup must use the same DNIS and UCID as the insert to find the row just written.
		CallHistory back = cmm.getCallHistoryDetails(dnis, ucid);
		System.out.println("Call " + ucid + " read back: CIF " + back.getCif() + ", segment "
				+ back.getCustomerSegment() + ", phone code (encrypted) " + back.getPhoneCode());
	}
}
