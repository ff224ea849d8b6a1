/*
 * Decides whether a caller's language menu can be skipped in favour of a remembered language, and
 * records each language choice for that caller in a favourite-functionality record.
 * preferredLanguage loads the caller's "LanguageMenu_" record, and once its attempt count reaches
 * the configured threshold it checks whether the newest stored timestamp plus the configured days
 * is still ahead of today. It then either sets the favourite language on the record or resets it
 * to attempts "0" and dates "[]". updateLanguage takes such a record, or null, and either inserts
 * a new one or updates it. It appends the current timestamp to the JSON array of dates and raises
 * the attempt count, or restarts both when the language changes or the record carries the reset
 * markers.
 */
package com.telmeren.favoritefunctionality;

import com.jaltatia.aps.selfservice.beans.FavoriteFunctionality;
import com.jaltatia.aps.selfservice.beans.MethodParams;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.dao.FavoriteFunctionalityDao;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

public class LanguageRecords {

	/**
	 * Shared by both methods; it logs under the "DBHost" category rather than under this class's
	 * name.
	 */
	Logger logger = Logger.getLogger("DBHost");

	public FavoriteFunctionality preferredLanguage(MethodParams params,
			SCESession mySession) throws ParseException, ProgramFault,
			NoRecordsFoundException {

		// Reading the SCE session variable ucid and assigning to variable
		String ucid = mySession.getVariableField("session", "ucid")
				.getStringValue();

		logger.info("[" + ucid
				+ "]----FAVORITE_FUNCTIONALITY preferredLanguage method ------");
		String contactNumber = params.getParam1();
		// The second and third parameters are the day window and the attempt threshold; parseInt
		// throws NumberFormatException for a null or non-numeric value, and nothing here catches
		// it.
		String favTxnDays = params.getParam2();
		String favTxnAttempts = params.getParam3();
		int favoriteTransactionDays = Integer.parseInt(favTxnDays);
		int favoriteTransactionAttempts = Integer.parseInt(favTxnAttempts);
		logger.info("[" + ucid + "] Method parameters received"
				+ ",contactNumber: " + params.getParam1() + "favTxnDays"
				+ params.getParam2() + "favTxnAttempts" + params.getParam3());

		// Creating query; single quotes are doubled so the value stays a literal
		String query = "select ATTEMPTS,FUNCTIONALITY,LASTTRANSACTIONDATE from [dbo].[FAVORITEFUNCTIONALITY] "
				+ "where CONTACTNUMBER ='"
				+ (contactNumber == null ? null : contactNumber.replace("'", "''"))
				+ "' AND FUNCTIONALITY like '%LanguageMenu_%'";
		logger.info("[" + ucid + "] SQL QUERY :" + query);
		// A null contact number is concatenated as the text null, so the query then matches
		// CONTACTNUMBER equal to 'null'.
		FavoriteFunctionalityDao favFunctionalityDao = null;
		FavoriteFunctionality favFunctionality = null;
		String attemptsString = null;
		int attempts = 0;
		String lastTransactionDate = null;
		String preferredLanguage = null;
		String currentLanguage = null;

		try {

			// Reading the favorite functionality records
			favFunctionalityDao = DaoFactory.getFavoriteFunctionalityDao();
			favFunctionality = favFunctionalityDao.getFavouriteTransaction(
					query, mySession);

			// A null result from the DAO skips all logic, and the method returns null without
			// setting any language.
			if (favFunctionality != null) {
				logger.debug("[" + ucid + "] Records =  " + favFunctionality);
				if (favFunctionality.getAttempts() != null) {
					attemptsString = favFunctionality.getAttempts();
					attempts = Integer.parseInt(attemptsString);
				}

				if (favFunctionality.getLastTransactionDate() != null) {
					lastTransactionDate = favFunctionality
							.getLastTransactionDate();
				}

				// Language follows the 13-character "LanguageMenu_" prefix
				if (favFunctionality.getFunctionality() != null) {
					currentLanguage = favFunctionality.getFunctionality()
							.substring(13);
				}
				logger.info("[" + ucid + "] currentLanguage: "
						+ currentLanguage + "attempts: " + attempts + "lastTransactionDate: " + lastTransactionDate);

				Calendar cal = Calendar.getInstance();

				Date dt = cal.getTime();

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss.mmm");

				// Only the yyyy-MM-dd prefix (the first 10 characters) of this string is used
				// later.
				String currentDate = sdf.format(dt);
				// Below the threshold the record is returned with no favourite language set, so
				// the caller still has to ask.
				if (attempts >= favoriteTransactionAttempts) {

					// JSON Parsing of JSONArray format
					JSONParser jparser = new JSONParser();

					try {
						// The date column holds a JSON array of timestamps appended by
						// updateLanguage, so the last element is the newest; on a JSON parse error
						// the raw column value is kept.
						JSONArray jarray = (JSONArray) jparser.parse(favFunctionality
								.getLastTransactionDate());

						if (jarray != null) {
							lastTransactionDate = (String) jarray
									.get(jarray.size() - 1);
						}
					} catch (org.json.simple.parser.ParseException e) {

						e.printStackTrace();
					}

					logger.info("[" + ucid + "] Last Txn Date: "
							+ lastTransactionDate);
					if (lastTransactionDate != null) {
					// Expects a yyyy-MM-dd prefix; a shorter string throws
					// StringIndexOutOfBoundsException.
					String lastTxnYr = lastTransactionDate.substring(0, 4);
					String lastTxnMnth = lastTransactionDate.substring(5, 7);
					String lastTxnDay = lastTransactionDate.substring(8, 10);

					// Adding the configured days to the last transaction date
					// and comparing with the current date

					SimpleDateFormat sdf2 = new SimpleDateFormat("dd MM yy");
					// Rebuilding the date from day, month and year drops the time, so the
					// comparison is made in whole days at midnight; under the yy pattern a
					// four-digit year is parsed as written.
					Date lastTxn = sdf2.parse(lastTxnDay + " " + lastTxnMnth
							+ " " + lastTxnYr);

					logger.info("[" + ucid + "] lastTxn: " + lastTxn);
								
					Calendar cal1 = Calendar.getInstance();
					cal1.setTime(lastTxn);
					cal1.add(Calendar.DATE, favoriteTransactionDays);
					Date txnPlusConfgDays = cal1.getTime();

					String currentYr = currentDate.substring(0, 4);
					String currentMnth = currentDate.substring(5, 7);
					String presentDay = currentDate.substring(8, 10);

					Date presentDate = sdf2.parse(presentDay + " "
							+ currentMnth + " " + currentYr);

					// With a 7-day window and a last transaction on day D, the limit is midnight
					// of D+7; today counts as before it only through D+6, so on D+7 the favourite
					// expires.
					if (presentDate.before(txnPlusConfgDays)) {
						preferredLanguage = favFunctionality.getFunctionality()
								.substring(13);
					} else {
						logger.info("["+ ucid+ "] Not within the configured days");
						preferredLanguage = "No";
						// These values are the exact markers that updateLanguage treats as a reset
						// record.
						favFunctionality.setAttempts("0");
						favFunctionality.setLastTransactionDate("[]");
					}
					
					logger.info("[" + ucid
							+ "] Favorite language is: " + preferredLanguage);
					favFunctionality.setFavoriteLanguage(preferredLanguage);
					logger.info("RECORD: " + favFunctionality);

				  }
				}
			} else {
				logger.info("No records found");
			}
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] No Records Found Exception =  "
						+ exception);
			}
			throw exception;

		} catch (ProgramFault exception) {

			logger.error("[" + ucid + "] Program Fault Exception =  "
					+ exception);
			throw exception;

		} finally {
			logger.info("[" + ucid + "]Favorite language:  "
					+ preferredLanguage);
		}
		// Returns the DAO's record, possibly changed above, or null when none was found.
		return favFunctionality;
	}

	public int updateLanguage(FavoriteFunctionality favoriteFunctionality,
			String language, SCESession mySession) throws ParseException,
			ProgramFault, NoRecordsFoundException {

		// Reading SCE runtime session variable ucid and assigning to java
		// variable.
		String ucid = mySession.getVariableField("session", "ucid")
		        .getStringValue();

		logger.info("[" + ucid+ "]----FAVORITE_FUNCTIONALITY updateLanguage method ------");
		
		// The contact number is taken from the session's ani field, not from the passed record, so
		// it overwrites any number the record held.
		String contactNumber = mySession.getVariableField("session", "ani")
				.getStringValue();
		String languageSelected = language;
		// Stays -1 only until a DAO call returns; DAO failures are rethrown rather than returned.
		int result = -1;
		int attempts = 0;
		int arrayPosition = 0;
		String previousLanguage = null;

		FavoriteFunctionalityDao favFunctionalityDao = DaoFactory
				.getFavoriteFunctionalityDao();
		JSONArray jarray = new JSONArray();
		JSONArray jarray2 = new JSONArray();
		String jsonString = null;
		String lastTransactionDate = null;
		boolean reset = false;

		// Creating object of Calendar type

		Calendar cal = Calendar.getInstance();

		// Creating object of Date type and initializing with current system
		// Datetime

		Date dt = cal.getTime();

		// Creating object of SimpleDateFormat type to format the date

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

		// Calling the format method on the SimpleDateFormat object to format
		// the date.

		String currentDate = sdf.format(dt);

		// Existing record with history: the attempt count is incremented and the new timestamp is
		// appended after the stored ones.
		if (favoriteFunctionality != null && !(favoriteFunctionality.getLastTransactionDate().equals("[]"))) {
			
			logger.info("[" + ucid + "] Records =  " + favoriteFunctionality);

			previousLanguage = favoriteFunctionality.getFunctionality()
					.substring(13);
			lastTransactionDate = favoriteFunctionality
					.getLastTransactionDate();

			logger.info("Existing record, attempts: "
					+ favoriteFunctionality.getAttempts()
					+ ", previousLanguage: " + previousLanguage
					+ ", lastTransactionDate: " + lastTransactionDate);

			if (favoriteFunctionality.getAttempts() != null) {
				attempts = Integer.parseInt(favoriteFunctionality.getAttempts());
			}
			attempts = attempts + 1;
			JSONParser parser = new JSONParser();
			try {
				// On a parse error jarray keeps the empty array created above, so the history
				// restarts with just the current timestamp.
				jarray = (JSONArray) parser.parse(lastTransactionDate);
			} catch (org.json.simple.parser.ParseException e) {
				logger.error(e.getMessage());
			}
			if (jarray.size() > 0) {
				arrayPosition = jarray.size();
			}

		} else if (favoriteFunctionality != null && favoriteFunctionality.getLastTransactionDate().equals("[]") && favoriteFunctionality.getAttempts().equals("0")) {
			// Reset record: attempts stays 0 here, and the update branch below rewrites it to 1
			// with a single timestamp.
			reset = true;
		}
		else {
			// Creating object of FavoriteFunctionality
			favoriteFunctionality = new FavoriteFunctionality();

			// With no record, a new bean is created, and attempts of 1 routes it to insert.
			attempts = 1;
		}
		favoriteFunctionality.setFunctionality("LanguageMenu_"
				+ languageSelected);
		favoriteFunctionality.setAttempts(String.valueOf(attempts));
		// arrayPosition equals the array size in the history case and 0 otherwise, so this always
		// appends at the end.
		jarray.add(arrayPosition, currentDate);
		jsonString = JSONValue.toJSONString(jarray);
		
		favoriteFunctionality.setLastTransactionDate(jsonString);

		favoriteFunctionality.setContactNumber(contactNumber);

		// Invoking method to Insert FAVORITEFUNCTIONALITY record
		if (attempts == 1) {
			// A computed count of 1 means a new record, or a stored count that was missing or "0"
			// while dates were present; these are inserted and all other cases are updated.
			try {
				logger.info("---inserting record---");
				logger.info("record: " + favoriteFunctionality);

				result = favFunctionalityDao.insertFavoriteFunctionality(
						favoriteFunctionality, mySession);

			} catch (ProgramFault exception) {

				// Handling ProgramFault exception when something went-wrong
				// in the
				// database
				logger.error("[" + ucid + "] Program Fault Exception =  "
						+ exception);
				
				// Throwing exception to further in SCE
				throw exception;
			} finally {
				logger.info("[" + ucid + "]Record Inserted, Result:  " + result);
			}
		} else {

			try {
				// A different language (compared without case) or a reset restarts the history:
				// stored attempts 2 with dates ["a","b"] and the same language becomes 3 with
				// ["a","b",now], while a new language becomes 1 with [now].
				if (!languageSelected.equalsIgnoreCase(previousLanguage) || reset) {
					attempts = 1;
					favoriteFunctionality.setAttempts(String.valueOf(attempts));
					jarray2.add(currentDate);
					jsonString = JSONValue.toJSONString(jarray2);
					logger.info("TransactionDate: " + jsonString);
					favoriteFunctionality.setLastTransactionDate(jsonString);
					logger.info("record that is being updated"
							+ favoriteFunctionality);
				}
				logger.info("---updating record---");
				logger.info("record: " + favoriteFunctionality);
				result = favFunctionalityDao.updateFavoriteFunctionality(
						favoriteFunctionality, mySession);

			} catch (ProgramFault exception) {

				// Handling ProgramFault exception when something went-wrong
				// in the
				// database
				logger.error("[" + ucid + "] Program Fault Exception =  "
						+ exception);

				// Throwing exception to further in SCE
				throw exception;
			} finally {
				logger.info("[" + ucid + "]Record Updated, Result:  " + result);
			}

		}

		// The DAO's insert or update result.
		return result;
	}

}
