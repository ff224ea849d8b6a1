/*
 * Picks one intent name from a map of intent names to their IntentMap record lists. Lists with
 * fewer than maxAttempts records are skipped. Among the rest, the list whose first record has the
 * latest closed date and time wins, so list size only decides eligibility and never the winner.
 * Entries are visited in HashMap order, and on equal times the earlier-visited winner stays.
 * Returns null when no list qualifies; ucid only tags log lines.
 */
package com.jaltatia.aps.utils;

import com.jaltatia.aps.selfservice.beans.IntentMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FindFavoriteTransaction {
	static private Logger logger = Logger.getLogger("DBHost");

	public static String getFavorite(int maxAttempts,HashMap<String,ArrayList<IntentMap>> intentsListMap, String ucid) {

		IntentMap intentsMapCurrent = null;
		IntentMap intentsMapPrevious = null;
		String latestDateFromCurrentIntentMap = null;
		String latestDateFromPreviousIntentMap = null;
		String intentValue = null;
		int  currentListSize =0 , previousListSize = 0; 
		String intent = null;
		ArrayList<IntentMap> currentIntentList = null;
		try {
			for (Map.Entry<String, ArrayList<IntentMap>> entry : intentsListMap.entrySet()) {
				intent = entry.getKey();
				currentIntentList = entry.getValue();
				if (currentIntentList != null) {
					currentListSize = currentIntentList.size();

					//only intents used at least maxAttempts times are considered
					if(currentListSize >= maxAttempts ){
						// The first qualifying list seeds the comparison. If maxAttempts is 0 or
						// less, an empty list qualifies and get(0) throws, which the catch below
						// turns into a logged error.
						if (intentsMapPrevious == null) {
							intentsMapPrevious = currentIntentList.get(0);
							previousListSize = currentListSize;
							intentValue = intent;
						} else {
							// Date and time are concatenated and parsed as a long, so both must be
							// all digits and fixed width to order correctly. A non-numeric value
							// throws NumberFormatException, which the catch below handles.
							latestDateFromPreviousIntentMap = intentsMapPrevious.getClosedDate() + intentsMapPrevious.getClosedTime();
							logger.debug("["+ucid + "] " +"previousListSize: "+previousListSize +" currentListSize: "+currentListSize);
							intentsMapCurrent = currentIntentList.get(0);
							// All three size branches run the same timestamp comparison and make
							// the same updates.
							if (currentListSize > previousListSize) {
								latestDateFromCurrentIntentMap = intentsMapCurrent.getClosedDate() + intentsMapCurrent.getClosedTime();
								// If latest Session is greater for current
								// Intent List
								if (Long.parseLong(latestDateFromCurrentIntentMap) > Long.parseLong(latestDateFromPreviousIntentMap)) {
									intentValue = intent;
									intentsMapPrevious = intentsMapCurrent;
								} else {
									// On a tie or an earlier time the current winner stays, and
									// its name is taken from the record's getIntentName rather
									// than from a map key.
									intentValue = intentsMapPrevious.getIntentName();
								}
							} else if (currentListSize >= previousListSize) {
								latestDateFromCurrentIntentMap = intentsMapCurrent.getClosedDate() + intentsMapCurrent.getClosedTime();
								// If latest Session is greater for current
								// Intent List
								if (Long.parseLong(latestDateFromCurrentIntentMap) > Long.parseLong(latestDateFromPreviousIntentMap)) {
									intentValue = intent;
									intentsMapPrevious = intentsMapCurrent;
								} else {
									intentValue = intentsMapPrevious.getIntentName();
								}
							} else if (currentListSize < previousListSize) {
								latestDateFromCurrentIntentMap = intentsMapCurrent.getClosedDate() + intentsMapCurrent.getClosedTime();
								// If latest Session is greater for current
								// Intent List
								if (Long.parseLong(latestDateFromCurrentIntentMap) > Long.parseLong(latestDateFromPreviousIntentMap)) {
									intentValue = intent;
									intentsMapPrevious = intentsMapCurrent;
								} else {
									intentValue = intentsMapPrevious.getIntentName();
								}
							}
							// Tracks the size of the last list examined, not the size of the
							// winner's list.
							previousListSize = currentListSize;
						}
					}
					
				}
				
			}

		} catch (Exception e) {
			// The loop stops at the first error, and the method returns whatever winner had been
			// chosen up to that point.
			logger.error("["+ucid + "]" +"Exception: "+e.getMessage());
		}
		logger.info("["+ucid + "]" +"intentValue: "+intentValue);
		return intentValue;
	}
}
