/*
 * Collects SpeechUsageDetails objects for a call in the session property "speechUsageInformation".
 * addUsageInfo creates the list on first use and stores it back after every add. getUsageInfoList
 * returns null until addUsageInfo has run once.
 */
package com.jaltatia.aps.utils;

import com.jaltatia.aps.selfservice.beans.SpeechUsageDetails;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

public class SpeechUsageInfo {
	public static void addUsageInfo(SCESession mySession,SpeechUsageDetails speechUsageDetails) {

		ArrayList<SpeechUsageDetails> speechUsageInformation = (ArrayList<SpeechUsageDetails>)mySession.getProperty("speechUsageInformation");
		if (speechUsageInformation == null) speechUsageInformation = new ArrayList<SpeechUsageDetails>();
		speechUsageInformation.add(speechUsageDetails);
		mySession.setProperty("speechUsageInformation", speechUsageInformation);
	}

	public static ArrayList<SpeechUsageDetails> getUsageInfoList(SCESession mySession) {
		return (ArrayList<SpeechUsageDetails>)mySession.getProperty("speechUsageInformation");
	}
}
