/*
 * Gives the IVR call flow its database lookups. Each public method reads the call's ucid from the
 * SCESession, builds SQL text from its arguments and session values, gets a CMMServiceDao from
 * DaoFactory, makes one or two DAO calls, and returns the DAO's bean, list, map or flag;
 * NoRecordsFoundException and ProgramFault are logged and rethrown, and a finally block logs the
 * outcome. A few methods add logic of their own: the introductory-message lookup checks whether
 * now falls inside a date/time window, the business-hours check consults the holiday lookup before
 * comparing clock digits, the transfer lookup composes an intent key, and the active-session check
 * inserts, replaces or reports a row keyed by phone code or CIF depending on its age. No state is
 * shared between calls apart from the static logger.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.beans.BranchDetails;
import com.jaltatia.aps.selfservice.beans.BusinessTime;
import com.jaltatia.aps.selfservice.beans.CEPDetails;
import com.jaltatia.aps.selfservice.beans.CallDetails;
import com.jaltatia.aps.selfservice.beans.CallHistory;
import com.jaltatia.aps.selfservice.beans.CustomerDetails;
import com.jaltatia.aps.selfservice.beans.ExchangeRateMenuDetail;
import com.jaltatia.aps.selfservice.beans.HostDetailBean;
import com.jaltatia.aps.selfservice.beans.IVRBillOrganization;
import com.jaltatia.aps.selfservice.beans.IntentMap;
import com.jaltatia.aps.selfservice.beans.IntroductoyMsgResponse;
import com.jaltatia.aps.selfservice.beans.MenuDetails;
import com.jaltatia.aps.selfservice.beans.MethodParams;
import com.jaltatia.aps.selfservice.beans.OptedOptionDetail;
import com.jaltatia.aps.selfservice.beans.Promotion;
import com.jaltatia.aps.selfservice.beans.SrcTierDetails;
import com.jaltatia.aps.selfservice.beans.SrlTierDetails;
import com.jaltatia.aps.selfservice.beans.VIPDetails;
import com.jaltatia.aps.selfservice.businesservice.CMMService;
import com.jaltatia.aps.selfservice.dao.CMMServiceDao;
import com.jaltatia.aps.selfservice.dao.DaoFactory;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.aps.utils.DateDetail;
import com.jaltatia.aps.utils.FindFavoriteTransaction;
import com.jaltatia.aps.utils.GetConfigurationDetails;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CMMServiceImpl implements CMMService {

	/**
	 * One static logger, named "DBHost", serves every method, including the static
	 * checkAndInsertSessionDetail; the bracketed ucid prefix is what ties log lines to a call.
	 */
	private static Logger logger = Logger.getLogger("DBHost");

	/**
	 * Returns the DAO's enabled introductory-message row for a functionality and language, with
	 * noIntro set to say whether it should be skipped: true when the row has no wav/TTS, when
	 * today is outside its date window, when the date fields cannot be parsed, or when only a time
	 * window is given and now is outside it. A null response from the DAO is returned unchanged.
	 */
	@Override
	public IntroductoyMsgResponse getIntroductoryAnnouncement(String funtionality, String language,
			SCESession mySession) throws ProgramFault, NoRecordsFoundException {
		String methodName = "getIntroductoryAnnouncement";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + " with funtionality" + funtionality);
		// Only rows with STATUS 'Enable' that match both functionality and language are selected;
		// which row becomes the response is decided by the DAO.
		String query = "SELECT WAVFILE,INTERRUPT,START_DATE,END_DATE,START_TIME,END_TIME FROM dbo.IVR_INTRODUCTORY_MESSAGE"
				+ " WHERE STATUS='Enable' AND FUNCTIONALITY='" + funtionality + "'" + " AND LANGUAGE='" + language + "'";

		CMMServiceDao serviceDao = null;
		IntroductoyMsgResponse response = null;
		// noIntro starts false, so a row with a wav file and no dates or times plays the message.
		boolean noIntro = false;
		String startDate = null;
		String endDate = null;
		String startTime = null;
		String startTimes[] = null;
		String endTime = null;
		String endTimes[] = null;
		String hour = null;
		String min = null;
		String wavFile = null;
		// START_DATE and END_DATE are expected as MM/dd/yyyy; any other shape throws in parse and
		// is handled by the catch below.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date startDateObj = null;
		Date endDateObj = null;
		Calendar todayDateO = null;
		Calendar startDateO = null;
		Calendar endDateO = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			response = serviceDao.getIntroductoryAnnouncement(query, mySession);
			if (response != null) {
				startDate = response.getStartDate();
				endDate = response.getEndDate();
				wavFile = response.getWavFile();
				startTime = response.getStartTime();
				endTime = response.getEndTime();
				
				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "] startDate: " + startDate + " endDate: " + endDate + " startTime: "
							+ startTime + " endTime: " + endTime);
				}

				// A blank or whitespace-only wav file still returns the response object, just
				// flagged noIntro, so callers must check the flag rather than null.
				if (wavFile == null || wavFile.trim().equals("")) {

					if (logger.isDebugEnabled()) {
						logger.debug("[" + ucid + "] Wav or TTS Not Found in DB");
					}

					noIntro = true;

				} else {

					if (logger.isDebugEnabled()) {
						logger.debug("[" + ucid + "] Wav or TTS Found in DB");
					}

					// The full date-plus-time window is used only when both dates exist; if either
					// is missing, only the time-of-day check in checkIntroTimeRange applies.
					if (startDate != null && endDate != null) {

						try {

							startDateObj = dateFormat.parse(startDate);
							endDateObj = dateFormat.parse(endDate);

							todayDateO = Calendar.getInstance();

							startDateO = Calendar.getInstance();
							startDateO.setTime(startDateObj);
							// Clearing the time fields makes the window open at 00:00 of
							// START_DATE when no usable start time is given.
							startDateO.set(Calendar.HOUR_OF_DAY, 0);
							startDateO.set(Calendar.MINUTE, 0);
							startDateO.set(Calendar.SECOND, 0);
							startDateO.set(Calendar.MILLISECOND, 0);

							// START_TIME is read as H:mm, e.g. "08:30" gives 08:30 on the start
							// date; a value without a colon leaves the start at midnight.
							if (startTime != null && startTime.contains(":")) {
								startTimes = startTime.split(":");
								hour = startTimes[0];
								min = startTimes[1];

								startDateO.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
								startDateO.set(Calendar.MINUTE, Integer.parseInt(min));
							}

							endDateO = Calendar.getInstance();
							endDateO.setTime(endDateObj);
							// Without an end time the window closes at 00:00 of END_DATE, so any
							// later moment that day compares as outside.
							endDateO.set(Calendar.HOUR_OF_DAY, 0);
							endDateO.set(Calendar.MINUTE, 0);
							endDateO.set(Calendar.SECOND, 0);
							endDateO.set(Calendar.MILLISECOND, 0);

							// END_TIME uses the same H:mm split; the hour and min variables are
							// reused from the start-time step.
							if (endTime != null && endTime.contains(":")) {
								endTimes = endTime.split(":");
								hour = endTimes[0];
								min = endTimes[1];

								endDateO.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
								endDateO.set(Calendar.MINUTE, Integer.parseInt(min));
							}

							// Both bounds are inclusive: now equal to the computed start or end
							// counts as inside. Example: 03/01/2024 08:00 to 03/31/2024 18:00
							// plays on 03/15 at any time.
							if ((todayDateO.compareTo(startDateO) >= 0) && (todayDateO.compareTo(endDateO) <= 0)) {
								noIntro = false;
							} else {

								if (logger.isDebugEnabled()) {
									logger.debug("[" + ucid + "] Today date is not within Range");
								}

								noIntro = true;
							}

						} catch (Exception exception) {
							logger.error("[" + ucid + "] Date Parsing Error =  " + exception.getMessage());
							noIntro = true;
						}
					} else {
						// Time-only fallback; unlike the date branch, a non-numeric time here
						// throws NumberFormatException out of this method, since only the two
						// checked exceptions are caught below.
						noIntro = checkIntroTimeRange(response, ucid);
					}
				}
				// The flag is written back onto the same response object the DAO returned.
				response.setNoIntro(noIntro);
			}
		} catch (NoRecordsFoundException exception) {
			logger.error("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {

			// Runs on success and on both rethrown exceptions, so each call logs either the
			// wav/interrupt pair or the absence of a message.
			if (response != null)
				logger.info("[" + ucid + "] Introductory Messge--- Wavfile: " + response.getWavFile() + " Interrupt: "
						+ response.getInterrupt());
			else
				logger.info("[" + ucid + "] No Introductory Messge--- Wavfile");
		}

		return response;
	}

	/**
	 * Compares the current clock as an HHmm integer with START_TIME and END_TIME stripped of
	 * colons; e.g. now 14:05 gives 1405, and "09:00"/"18:00" give 900/1800, so 1405 is inside and
	 * the result is false (play the intro). Both bounds are inclusive, and if either time is null
	 * the result stays false.
	 */
	private boolean checkIntroTimeRange(IntroductoyMsgResponse response, String ucid) {

		String startTime = null;
		String endTime = null;
		boolean noIntro = false;
		int currentTime;
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm");
		Date currTime;

		startTime = response.getStartTime();
		endTime = response.getEndTime();
		if (startTime != null && endTime != null) {
			currTime = new Date();
			currentTime = Integer.parseInt(timeFormat.format(currTime));
			if ((currentTime < Integer.parseInt(startTime.replaceAll(":", "")))
					|| (currentTime > Integer.parseInt(endTime.replaceAll(":", "")))) {

				if (logger.isDebugEnabled()) {
					logger.debug("[" + ucid + "] Current time is not within Range");
				}

				noIntro = true;
			}
		}

		return noIntro;
	}

	/**
	 * Fetches distinct branch wav files with their SYNONYM_FOUR values for the session's current
	 * language, where line matches SYNONYM_ONE and subLine matches SYNONYM_TWO, sorted ascending
	 * by SYNONYM_FOUR.
	 */
	@Override
	public List<BranchDetails> getBranchDetailsByRegion(String line, String subLine, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getBranchNameWavFile";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering method " + methodName + ": ");
		String query = "SELECT DISTINCT BRANCH_WAVFILE,SYNONYM_FOUR FROM dbo.IVR_BRANCH_DETAILS"
				+ " WHERE STATUS ='Enable' AND LANGUAGE = '" + mySession.getCurrentLanguage()
				+ "' AND SYNONYM_ONE = '" + line + "' AND SYNONYM_TWO = '" + subLine + "' order by SYNONYM_FOUR asc";

		CMMServiceDao serviceDao = null;
		List<BranchDetails> branchDetails = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			branchDetails = serviceDao.getBranchDetailsByRegion(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			// Unlike the sibling methods, nothing is logged when the DAO returns null.
			if (branchDetails != null)
				logger.info("[" + ucid + "] Branch Name Wav FIle: " + branchDetails);
		}

		return branchDetails;
	}

	/**
	 * Returns full enabled branch rows for the current language that match line, subLine and the
	 * chosen branch wav file; it narrows the lookup done by getBranchDetailsByRegion to one
	 * branch.
	 */
	@Override
	public ArrayList<BranchDetails> getBranchDetails(String line, String subLine, String branch, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getBranchDetails";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering method " + methodName + ": ");
		String query = "SELECT * FROM dbo.IVR_BRANCH_DETAILS" + " WHERE STATUS ='Enable' AND LANGUAGE = '"
				+ mySession.getCurrentLanguage() + "' AND SYNONYM_ONE = '" + line + "' AND SYNONYM_TWO = '" + subLine
				+ "' AND BRANCH_WAVFILE = '" + branch + "' order by SYNONYM_FOUR asc";

		CMMServiceDao serviceDao = null;
		ArrayList<BranchDetails> branchDetails = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			branchDetails = serviceDao.getBranchDetails(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] branchDetails map: " + branchDetails);
		}

		return branchDetails;
	}

	/**
	 * Reads every distinct (SYNONYM_ONE, SYNONYM_TWO, SYNONYM_THREE) combination for the current
	 * language ordered by SYNONYM_THREE; the DAO shapes them into a map of String to list of
	 * String.
	 */
	@Override
	public HashMap<String, ArrayList<String>> getBranchLines(SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getBranchDetails";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering method " + methodName + ": ");
		String query = "SELECT DISTINCT SYNONYM_ONE,SYNONYM_TWO,SYNONYM_THREE FROM dbo.IVR_BRANCH_DETAILS"
				+ " WHERE STATUS ='Enable' AND LANGUAGE = '" + mySession.getCurrentLanguage()
				+ "' order by SYNONYM_THREE asc";

		CMMServiceDao serviceDao = null;
		HashMap<String, ArrayList<String>> branchLines = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			branchLines = serviceDao.getBranchLines(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] branchLines map: " + branchLines);
		}

		return branchLines;
	}

	/**
	 * Decides whether the IVR is open for a group now. The holiday lookup runs first, and only a
	 * true result there leads to the weekday hours check. Missing hours leave the result true.
	 */
	@Override
	public boolean checkIVRBusinessHours(final String group, SCESession mySession)
			throws NoRecordsFoundException, ProgramFault {

		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering checkIVRBusinessHours");

		// Getting week day
		String[] dayNames = new DateFormatSymbols().getWeekdays();
		Calendar date = Calendar.getInstance();
		String weekDay = dayNames[date.get(Calendar.DAY_OF_WEEK)];
		String day = weekDay.substring(0, 3);
		logger.info("[" + ucid + "] WeekDay: " + day);

		// creating required objects
		String startTime = null;
		String endTime = null;
		// The current time carries seconds, so the stored hours must also be HH:mm:ss for the
		// digit comparison below to line up.
		DateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
		Date currDate = new Date();
		String currentTime = dateformat.format(currDate);
		BusinessTime businessTime = new BusinessTime();
		
		// Starting true means a true holiday result with no configured hours leaves the IVR
		// reported as open.
		boolean status = true;
		// MM/dd/yyyy is the date text placed into the holiday query.
		SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
		String formatedDate = formater.format(currDate);
		logger.info("[" + ucid + "] finaldate: " + formatedDate);

		// Getting business hour
		try {

			// A fresh instance is used to call through the interface; it holds no fields, so it
			// behaves the same as calling this object.
			CMMService service = new CMMServiceImpl();
			status = service.getIVRHolidayList(formatedDate, mySession);
			
			// When the holiday lookup returns false, status stays false and the hours lookup is
			// skipped.
			if(status == true){

			businessTime = service.getBusinessTime(group, day, mySession);
			if (businessTime != null) {
				startTime = businessTime.getStartTime();
				endTime = businessTime.getEndTime();
			}
			// Both times must be non-null and non-empty; otherwise status keeps the holiday
			// result.
			if (startTime != null && !startTime.isEmpty() && (endTime != null && !endTime.isEmpty())) {
				// Colons are removed to compare clock values as integers, e.g. "08:00:00" gives
				// 80000, "17:30:00" gives 173000, and now 12:15:42 gives 121542, which is inside,
				// so the result is true; at 18:00:00 (180000) it is false. A start later than the
				// end never matches.
				String startTimeDigits = startTime.replace(":", "");
				String endTimeDigits = endTime.replace(":", "");
				int finalStartTime = Integer.parseInt(startTimeDigits);
				logger.info("[" + ucid + "] StartTime: " + finalStartTime);
				int finalEndTime = Integer.parseInt(endTimeDigits);
				logger.info("[" + ucid + "] EndTime: " + finalEndTime);
				String currentTimeDigits = currentTime.replace(":", "");
				int finalCurrentTime = Integer.parseInt(currentTimeDigits);
				logger.info("[" + ucid + "] CurrentTime: " + finalCurrentTime);
				if (finalCurrentTime >= finalStartTime && finalCurrentTime <= finalEndTime) {
					status = true;
				} else {
					status = false;
				}
			}
			}
		} catch (NoRecordsFoundException e) {
			logger.debug("[" + ucid + "] NoRecordsFoundException in reading business hours: " + e.getMessage());
			throw e;
		} catch (ProgramFault e) {
			logger.error("[" + ucid + "] ProgramFault in reading business hours: " + e.getMessage());
			throw e;
		}
		return status;
	}

	/**
	 * Looks up how often a caller chose a functionality; ANI and functionality name are bound as
	 * statement parameters, and the DAO returns the attempts value as a String.
	 */
	@Override
	public String getOptedOptionHistory(OptedOptionDetail optionDetail, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getOptedOptionHistory";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + " with ani: " + optionDetail.getAni());
		String query = "SELECT * FROM dbo.IVR_OPTEDOPTIONS_HISTORY" + " WHERE ANI = ? AND FUNCTIONALITY_NAME = ?";

		CMMServiceDao serviceDao = null;
		String attempts = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			attempts = serviceDao.getOptedOptionHistory(query, mySession, optionDetail.getAni(),
					optionDetail.getFunctionalityName());
		} catch (NoRecordsFoundException exception) {
			logger.error("[" + ucid + "] NoRecordsFoundException =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Attempts value: " + attempts);
		}

		return attempts;
	}

	/**
	 * Chooses UPDATE when the caller already knows a history row exists, otherwise INSERT. Both
	 * statements list their placeholders in the same order (attempts, ani, functionality), so the
	 * DAO binds them identically. The returned int is whatever the DAO reports.
	 */
	@Override
	public int insertOrUpdateNumberOfTimesOptionSelected(boolean recordExist, OptedOptionDetail optionDetail,
			SCESession mySession) throws ProgramFault {
		String methodName = "insertOrUpdateNumberOfTimesOptionSelected";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + ": " + optionDetail.getAni());

		String query = null;

		if (recordExist)
			query = "UPDATE dbo.IVR_OPTEDOPTIONS_HISTORY SET ATTEMPTS = ? WHERE ANI = ? AND FUNCTIONALITY_NAME = ?";
		else
			query = "INSERT INTO dbo.IVR_OPTEDOPTIONS_HISTORY(ATTEMPTS,ANI,FUNCTIONALITY_NAME) VALUES(?,?,?)";
		
		CMMServiceDao serviceDao = null;
		int status = 0;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			status = serviceDao.insertOrUpdateNumberOfTimesOptionSelected(query, mySession, optionDetail.getAttempts(),
					optionDetail.getAni(), optionDetail.getFunctionalityName());
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Opted option detail update status: " + status);
		}

		return status;
	}

	/**
	 * Maps a host response value to a wav file for a language and functionality. It builds one
	 * query for the exact HOST_DATA and one for the 'Default' row and passes both to the DAO,
	 * which decides when the default is used.
	 */
	@Override
	public String getHostDetails(String hostValue, String language, String functionality, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getHostDetail";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + " with host value:" + hostValue);

		String query = "SELECT WAV_FILE FROM dbo.IVR_HOSTMAP_DETAILS" + " WHERE STATUS='Enable' AND LANGUAGE='"
				+ language + "'" + " AND HOST_DATA='" + hostValue + "'" + " AND FUNCTIONALITY='" + functionality + "'";
		String defaultQuery = "SELECT WAV_FILE FROM dbo.IVR_HOSTMAP_DETAILS" + " WHERE STATUS='Enable' AND LANGUAGE='"
				+ language + "'" + " AND HOST_DATA='Default'" + " AND FUNCTIONALITY='" + functionality + "'";
		String wavFile = null;

		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			wavFile = serviceDao.getHostMapMessage(query, defaultQuery, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] host value mapping file:  " + wavFile);
		}

		return wavFile;
	}

	/**
	 * queryString is appended directly after "HOST_DATA ", so the caller must pass a complete
	 * predicate tail such as IN ('A','B'). The result maps entries through the DAO's
	 * getHostDetailsList, with the 'Default' query supplied alongside. No checked exceptions are
	 * declared, so only the finally logging wraps the call.
	 */
	@Override
	public HashMap<String, String> getHostDetailsList(String queryString, String language, String functionality,
			SCESession mySession) {
		String methodName = "getHostDetailsList";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + " with query String:" + queryString);

		String query = "SELECT HOST_DATA,WAV_FILE FROM dbo.IVR_HOSTMAP_DETAILS" + " WHERE STATUS='Enable' AND LANGUAGE='"
				+ language + "'" + " AND HOST_DATA " + queryString + " AND FUNCTIONALITY='" + functionality + "'";
		String defaultQuery = "SELECT HOST_DATA,WAV_FILE FROM dbo.IVR_HOSTMAP_DETAILS" + " WHERE STATUS='Enable' AND LANGUAGE='"
				+ language + "'" + " AND HOST_DATA='Default'" + " AND FUNCTIONALITY='" + functionality + "'";
		HashMap<String, String> wavFileList = null;

		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			wavFileList = serviceDao.getHostDetailsList(query, defaultQuery, mySession);
		} finally {
			logger.info("[" + ucid + "] host value mapping file:  " + wavFileList);
		}

		return wavFileList;
	}
	
	/**
	 * Same query pair as getHostDetailsList, including the predicate-tail rule for queryString,
	 * but the DAO returns a list of HostDetailBean instead of a map.
	 */
	@Override
	public ArrayList<HostDetailBean> getHostMapDetails(String queryString, String language, String functionality,
			SCESession mySession) {
		String methodName = "getHostDetailsList";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + " with query String:" + queryString);

		String query = "SELECT HOST_DATA,WAV_FILE FROM dbo.IVR_HOSTMAP_DETAILS" + " WHERE STATUS='Enable' AND LANGUAGE='"
				+ language + "'" + " AND HOST_DATA " + queryString + " AND FUNCTIONALITY='" + functionality + "'";
		String defaultQuery = "SELECT HOST_DATA,WAV_FILE FROM dbo.IVR_HOSTMAP_DETAILS" + " WHERE STATUS='Enable' AND LANGUAGE='"
				+ language + "'" + " AND HOST_DATA='Default'" + " AND FUNCTIONALITY='" + functionality + "'";
		ArrayList<HostDetailBean> wavFileList = null;

		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			wavFileList = serviceDao.getHostMapDetails(query, defaultQuery, mySession);
		} finally {
			logger.info("[" + ucid + "] host value mapping file:  " + wavFileList);
		}

		return wavFileList;
	}

	/**
	 * Reads START_TIME and END_TIME for a three-letter weekday and a group; [GROUP_NAME] is a
	 * bracket-quoted column name in the SQL Server dialect these dbo. queries use.
	 */
	@Override
	public BusinessTime getBusinessTime(String group, String day, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getBusinessTime";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName + " with WeekDay:" + day);

		String query = "SELECT START_TIME , END_TIME FROM dbo.IVR_BUSINESS_HOUR" + " WHERE WEEKDAY='" + day + "'"
				+ "AND [GROUP_NAME] = '" + group + "'";

		BusinessTime businessTime = null;
		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			businessTime = serviceDao.getBusinessHour(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] business hour object:  " + businessTime);
		}
		return businessTime;
	}

	/**
	 * Fetches a menu's name and intent by menu id, with a second query for the 'Default' menu id
	 * handed to the DAO alongside it.
	 */
	@Override
	public MenuDetails getIVRMenuDetails(String menuId, SCESession mySession) throws ProgramFault {

		String methodName = "getIVRMenuDesc";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName);

		String query = "SELECT IMD_MENU_NAME,INTENT FROM dbo.IVR_MENU_DESC" + " WHERE IMD_MENU_ID ='" + menuId + "'";
		String defaultQuery = "SELECT IMD_MENU_NAME,INTENT FROM dbo.IVR_MENU_DESC" + " WHERE IMD_MENU_ID ='Default'";

		MenuDetails menudetails = null;
		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			menudetails = serviceDao.getIVRMenuDetails(query, defaultQuery, mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			if (menudetails != null)
				logger.info("[" + ucid + "] INTENT:  " + menudetails.getIntent() + "Menu Description:  "
						+ menudetails.getMenuDescription());
			else
				logger.info("[" + ucid + "] No Description available");
		}
		return menudetails;
	}

	/**
	 * Asks the DAO whether any IVR_HOLIDAY_LIST row's START_DATE..END_DATE range includes the
	 * given date, both ends inclusive; the date arrives as MM/dd/yyyy text from
	 * checkIVRBusinessHours.
	 */
	@Override
	public boolean getIVRHolidayList(String date, SCESession mySession) throws ProgramFault {
		String methodName = "getIVRHolidayList";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName);

		String query = "SELECT START_DATE FROM IVR_HOLIDAY_LIST WHERE '" + date + "' >= START_DATE AND '" + date
				+ "' <= END_DATE";

		// Stays false if the DAO throws, so the finally log shows false for a failed lookup.
		boolean status = false;
		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			status = serviceDao.getHolidayList(query, mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Status  " + status);
		}
		return status;
	}

	/**
	 * Session-free overload of the menu lookup for callers without an SCESession; with no ucid
	 * available, its log lines begin with a bare "]".
	 */
	@Override
	public MenuDetails getIVRMenuDetails(String menuId) throws ProgramFault {

		String methodName = "getIVRMenuDesc";
		logger.info("] Enetering method " + methodName);

		String query = "SELECT IMD_MENU_NAME,INTENT FROM dbo.IVR_MENU_DESC" + " WHERE IMD_MENU_ID ='" + menuId + "'";
		String defaultQuery = "SELECT IMD_MENU_NAME,INTENT FROM dbo.IVR_MENU_DESC" + " WHERE IMD_MENU_ID ='Default'";

		MenuDetails menudetails = null;
		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			menudetails = serviceDao.getIVRMenuDetails(query, defaultQuery);
		} catch (ProgramFault exception) {
			logger.error("] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			if (menudetails != null)
				logger.info("] INTENT:  " + menudetails.getIntent() + "Menu Description:  "
						+ menudetails.getMenuDescription());
			else
				logger.info("] No Description available");
		}
		return menudetails;
	}

	/**
	 * menuIDList is appended after "IMD_MENU_ID ", so it must be a full predicate tail such as IN
	 * ('1','2'); IMD_MENU_ID is selected too so the DAO has each row's id to build the map.
	 */
	@Override
	public HashMap<String, MenuDetails> getIVRMenuListDetails(String menuIDList, SCESession mySession)
			throws ProgramFault {

		String methodName = "getIVRMenuListDetails";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName);

		String query = "SELECT IMD_MENU_NAME,INTENT,IMD_MENU_ID FROM dbo.IVR_MENU_DESC" + " WHERE IMD_MENU_ID "
				+ menuIDList;

		HashMap<String, MenuDetails> menudetails = null;
		CMMServiceDao serviceDao = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			menudetails = serviceDao.getIVRMenuListDetails(query, mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Menu Desc map:  " + menudetails);
		}
		return menudetails;
	}

	/**
	 * Lists enabled promotions for a language in ascending PROMOTION_NUMBER order, with fax,
	 * agent-group and overseas fields included for each.
	 */
	@Override
	public List<Promotion> getPromotions(String language, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {

		String methodName = "getPromotions";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName);

		List<Promotion> promotionList = null;

		String query = "SELECT PROMOTION_NUMBER,PROMOTION_DESC,PROMOTION_WAVFILE,PROMOTION_DESC_WAVFILE,FAX_ENABLED,"
				+ "FAX_PDFFILE,AGENT_GROUP,OVERSEAS_ENABLED FROM dbo.IVR_PROMOTIONS" + " WHERE STATUS = 'Enable' "
				+ "AND LANGUAGE = '" + language + "'" + "ORDER BY PROMOTION_NUMBER ASC ";
		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			promotionList = serviceDao.getPromotions(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			// A null or empty list only changes the log message; the caller still receives
			// whatever the DAO returned.
			if (promotionList != null && promotionList.size() > 0)
				logger.info("[" + ucid + "] Promotion List Size:  " + promotionList.size());
			else {
				logger.info("[" + ucid + "] No Promotions Available");
			}
		}
		return promotionList;
	}

	/**
	 * Loads every enabled synonym row for a language; the DAO groups them into a map of String to
	 * a set of String, so duplicate values collapse within a set.
	 */
	@Override
	public HashMap<String, HashSet<String>> getTransactionSynonyms(String language, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {
		String methodName = "getTransactionSynonyms";

		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering " + methodName + " ");

		HashMap<String, HashSet<String>> synonyms = null;

		String query = "SELECT * FROM dbo.IVR_TRANSACTIONS_SYNONYM" + " WHERE STATUS = 'Enable' " + "AND LANGUAGE = '"
				+ language + "'";

		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			synonyms = serviceDao.getTransactionSynonyms(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Transactions Map :  " + synonyms);
		}

		return synonyms;
	}

	/**
	 * Finds the enabled VIP record for a caller id, which is bound as a statement parameter rather
	 * than placed in the text.
	 */
	@Override
	public VIPDetails getVIPDetails(String callerID, SCESession mySession) throws ProgramFault, NoRecordsFoundException {
		String methodName = "getVIPDetails";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + " with ani:  " + callerID);

		VIPDetails vipDetails = null;
		String query = "SELECT VIP_NAME,COMPANY_NAME,CIF,AUTHENTICATION_TYPE,ASSIGNED_SM,ROUTING_GROUP,LANGUAGE FROM dbo.IVR_VIP_DETAILS"
				+ " WHERE STATUS = 'Enable' AND " + "CALLER_ID = ?";

		CMMServiceDao serviceDao = null;

		try {

			serviceDao = DaoFactory.getCMMServiceDao();
			vipDetails = serviceDao.getVIPDetails(query, mySession, callerID);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			// Logs the fields one after another with no separators, so the labels run together in
			// the output.
			if (vipDetails != null)
				logger.info("[" + ucid + "] VIP Details: Assigned SM: " + vipDetails.getAssignedSM() + "CIF: "
						+ vipDetails.getCif() + "Company Name: " + vipDetails.getCompanyName()
						+ "Authentication Type: " + vipDetails.getAuthenticationType());
		}
		return vipDetails;
	}

	/**
	 * Loads enabled exchange-rate menu entries for a language into a map, then logs each key as a
	 * currency code.
	 */
	@Override
	public HashMap<String, ExchangeRateMenuDetail> getExchangeRateMenuDetails(String language, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {

		String methodName = "getExchangeRateMenuDetails";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		HashMap<String, ExchangeRateMenuDetail> exchangeRateMenuDetails = null;
		String query = "SELECT * FROM dbo.IVR_EXCHANGE_RATE_MENU" + " WHERE STATUS = 'Enable' AND "
				+ "LANGUAGE = '" + language + "'";

		CMMServiceDao serviceDao = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			exchangeRateMenuDetails = serviceDao.getExchangeRateMenuDetails(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] ExchangeRateMenuDetails Map:  " + exchangeRateMenuDetails);

			if (exchangeRateMenuDetails != null)
				for (Map.Entry<String, ExchangeRateMenuDetail> entry : exchangeRateMenuDetails.entrySet()) {
					logger.info("[" + ucid + "] Currency Code:  " + entry.getKey());
				}
		}
		return exchangeRateMenuDetails;
	}

	/**
	 * Only the PHR_BILL value of the bean for a billing code and the session language reaches the
	 * caller; the return inside try means there is no finally logging here.
	 */
	@Override
	public String getIVRBillOrg(String code, SCESession mySession) throws ProgramFault, NoRecordsFoundException {

		String methodName = "getIVRBillOrg";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		String query = "SELECT DISTINCT CODE, LANG, PHR_BILL, DIGITS, ALGO_CHECK FROM dbo.IVR_BILL_ORG" + " where CODE='" + code + "'"
				+ " AND LANG = '" + mySession.getCurrentLanguage() + "' AND STATUS = 'Enable'";

		CMMServiceDao serviceDao = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			IVRBillOrganization ivrBillOrg = serviceDao.getIVRBillOrg(query, mySession);
			return ivrBillOrg.getPhrBill();
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		}
	}

	/**
	 * codes is appended after "BILLING_ORG_CODE " and must be a full predicate tail such as IN
	 * ('A','B'); the result is every enabled matching row for the session language.
	 */
	@Override
	public ArrayList<IVRBillOrganization> getIVRBillOrganizations(String codes, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {

		String methodName = "getIVRBillOrganizations";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		String query = "SELECT BILLING_ORG_CODE, WAVFILE,DIGITS,ALGO_CHECK FROM dbo.IVR_BILLING_ORG" + " where BILLING_ORG_CODE "
				+ codes + " AND LANGUAGE = '" + mySession.getCurrentLanguage() + "' AND STATUS = 'Enable'";

		CMMServiceDao serviceDao = null;
		ArrayList<IVRBillOrganization> ivrBillOrganizations = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			ivrBillOrganizations = serviceDao.getIVRBillOrganizations(query, mySession);
			return ivrBillOrganizations;
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		}
	}

	/**
	 * Finds the transfer target for a menu. It takes an intent either from the session (agent
	 * requests) or from IVR_MENU_DESC, builds an intent-talent key, looks up the VDN, and returns
	 * "VDN,intent". It returns null when the intent is null or "NA".
	 */
	@Override
	public String getTransferVDN(String menuID, String segment, String product, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {

		String methodName = "getTransferVDN";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		String query = "SELECT INTENT FROM dbo.IVR_MENU_DESC" + " WHERE IMD_MENU_ID = '" + menuID + "'";

		CMMServiceDao serviceDao = null;
		String intent = null;
		String transferVDN = null;

		// A destinationAction of "Agent" (any case) means the last intent stored in the session's
		// intents list is used instead of the menu's intent.
		String destinationAction = (String) mySession.getProperty("destinationAction");

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			if (destinationAction != null && destinationAction.equalsIgnoreCase("Agent")) {
				ArrayList<String> intents = (ArrayList<String>) mySession.getProperty("intents");
				// Clearing destinationAction makes the next call fall back to the menu-table
				// lookup; an empty or missing intents list leaves intent null.
				mySession.setProperty("destinationAction", null);
				if (intents != null && intents.size() > 0)
					intent = intents.get(intents.size() - 1);
			} else {
				intent = serviceDao.getIntent(query, mySession);
			}

			logger.info("[" + ucid + "] intent: " + intent);

			if (!(intent == null || intent.equalsIgnoreCase("NA"))) {
				String language = mySession.getCurrentLanguage();
				String intentString = intent;
				
				// The language letter is "B" for malay, otherwise the first letter of the current
				// language, uppercased below, e.g. "english" gives "E".
				if(language.equalsIgnoreCase("malay"))
					language = "B";
				else
					language = mySession.getCurrentLanguage().substring(0, 1);

				// Key layout is "V" + product + segment + language letter + intent; e.g. product
				// "P", segment "S", English and intent "BAL" give "VPSEBAL".
				intent = "V".concat(product).concat(segment).concat(language.toUpperCase())
				.concat(intent);
				logger.info("[" + ucid + "] intent talent: " + intent);
				query = "SELECT VDN,CallbackSkill FROM dbo.GBL_INTENTSKILL_MAPPING" + " WHERE "
						+ "INTENT_TALENT = '" + intent + "'";
				transferVDN = serviceDao.getVDN(query, mySession);
				// The original intent is appended after a comma, e.g. a VDN of 5001 becomes
				// "5001,BAL"; a blank VDN is returned unchanged, without the intent.
				if (transferVDN != null && transferVDN.trim().length() > 0) {
					transferVDN = transferVDN + "," + intentString;
				}
			}

		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Transfer VDN :  " + transferVDN);
		}
		return transferVDN;
	}


	/**
	 * Tracks one active session per phone code, falling back to CIF when no phone code is set. It
	 * returns "No" after inserting a row when none existed or after replacing a row older than the
	 * configured duration, and "Yes" when a recent row exists. The log label reuses another
	 * method's name.
	 */
	public static String checkAndInsertSessionDetail(SCESession mySession) throws ProgramFault {

		String methodName = "getTransferVDN";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		String ani = mySession.getVariableField("session", "ani").getStringValue();
		String phoneCodeOrCIF = (String)mySession.getProperty("phoneCode");
		if (phoneCodeOrCIF == null) {
			phoneCodeOrCIF = (String)mySession.getProperty("cifNumber");
		}
		// The time and date are captured before the lookup and used for a first-time insert; on
		// the existing-row path they are overwritten with the stored values.
		String insertTime = DateDetail.getTime();
		String insertDate = DateDetail.getDate();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		String query = "SELECT INSERT_TIME,INSERT_DATE FROM dbo.IVR_ACTIVE_SESSION" + " WHERE PHONECODE_OR_CIF = ?";

		CMMServiceDao serviceDao = null;
		String status = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			status = serviceDao.checkActiveSessionForCIF(query, mySession, phoneCodeOrCIF);

			// The DAO answers "No" when no row exists; otherwise it returns the stored time and
			// date joined as "time-date".
			if (status.equalsIgnoreCase("No")) {
				query = "INSERT INTO dbo.IVR_ACTIVE_SESSION(UCID,CLID,PHONECODE_OR_CIF,INSERT_TIME,INSERT_DATE)"
						+ " VALUES(?,?,?,?,?)";

				serviceDao.insertorDeleteActiveSessionDetail(query, mySession, ucid, ani, phoneCodeOrCIF, insertTime, insertDate);

			}else {
				// existing session detail comes back as "time-date"
				String[] dateInfo = status.split("-");
				if (dateInfo.length > 0) {
					insertTime = dateInfo[0];
				}
				if (dateInfo.length > 1) {
					insertDate = dateInfo[1];
				}

				// The stored date is parsed as yyyyMMdd and the stored time as HHmmss.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				// The configured active-session duration is in minutes and defaults to 30 when it
				// is not set.
				String activeCallDuration = GetConfigurationDetails.get("ocbc.activesession.duration");
				if (activeCallDuration == null)
					activeCallDuration = "30";
				Date insertDateObj = null;
				Calendar todayDateO = null;
				Calendar insertDateO = null;
				try {

					insertDateObj = dateFormat.parse(insertDate);

					todayDateO = Calendar.getInstance();

					// The cutoff is now minus the duration, e.g. at 10:00 with 30 minutes the
					// cutoff is 09:30.
					todayDateO.add(Calendar.MINUTE, -(Integer.parseInt(activeCallDuration)));

					insertDateO = Calendar.getInstance();
					insertDateO.setTime(insertDateObj);
					insertDateO.set(Calendar.HOUR_OF_DAY, 0);
					insertDateO.set(Calendar.MINUTE, 0);
					insertDateO.set(Calendar.SECOND, 0);
					insertDateO.set(Calendar.MILLISECOND, 0);


					// A stored time shorter than six characters leaves the session at midnight of
					// its date; "093015" becomes 09:30:15.
					if (insertTime != null && insertTime.length() >= 6) {
						insertDateO.set(Calendar.HOUR_OF_DAY, Integer.parseInt(insertTime.substring(0, 2)));
						insertDateO.set(Calendar.MINUTE, Integer.parseInt(insertTime.substring(2, 4)));
						insertDateO.set(Calendar.SECOND, Integer.parseInt(insertTime.substring(4, 6)));						
					}


					
					
					// A row older than the cutoff is stale: it is deleted, a new row with the
					// current ucid, ani and time is inserted, and "No" is reported. Example: with
					// a 09:30 cutoff, a row from 09:20 is replaced, while one from 09:45 gives
					// "Yes".
					if (insertDateO.compareTo(todayDateO) < 0) {
						status = "No";
						query = "DELETE FROM dbo.IVR_ACTIVE_SESSION WHERE PHONECODE_OR_CIF = ?";
						serviceDao.insertorDeleteActiveSessionDetail(query, mySession, phoneCodeOrCIF); // deleting old record
						
						query = "INSERT INTO dbo.IVR_ACTIVE_SESSION(UCID,CLID,PHONECODE_OR_CIF,INSERT_TIME,INSERT_DATE)"
								+ " VALUES(?,?,?,?,?)";

						serviceDao.insertorDeleteActiveSessionDetail(query, mySession, ucid, ani, phoneCodeOrCIF,
								DateDetail.getTime(), DateDetail.getDate());
					}else {
						status = "Yes";
					}
				} catch (Exception exception) {
					logger.error("[" + ucid + "] Date Parsing Error =  " + exception.getMessage());
				}
			}
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Have Active Session : " + status);
		}
		return status;
	}
	
	/**
	 * Removes this call's active-session row by its UCID; the count comes from the DAO, and -1
	 * remains only in the finally log when the DAO throws.
	 */
	@Override
	public int deleteActiveSessionRecord(SCESession mySession)throws ProgramFault {

		String methodName = "deleteActiveSessionRecord";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		String query = "DELETE FROM dbo.IVR_ACTIVE_SESSION WHERE UCID = '" + ucid + "'";

		CMMServiceDao serviceDao = null;
		int status= -1;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			status = serviceDao.insertorDeleteActiveSessionDetail(query, mySession);
			logger.info("[" + ucid + "] Have Active Session : " + status);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] delete Active Session Record :  " + status);
		}
		return status;
	}

	/**
	 * Builds no query; the DAO derives the call details entirely from the session, and only entity
	 * and transfer VDN are logged.
	 */
	@Override
	public CallDetails getCallInfo(SCESession mySession) throws ProgramFault, NoRecordsFoundException {

		String methodName = "getCallInfo";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		CMMServiceDao serviceDao = null;
		CallDetails callDetails = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			callDetails = serviceDao.getCallInfo(mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			if(callDetails != null) {
				logger.info("[" + ucid + "] Entity : " + callDetails.getEntity() + "Transfer VDN: " + callDetails.getTransferVDN());
			}	
		}
		return callDetails;
	}

	/**
	 * Maps a CEP event type and product type to BIN, intent and transfer status rows, returned as
	 * the DAO's map.
	 */
	@Override
	public HashMap<String, CEPDetails> getCEPEventAction(String eventType, String productType, SCESession mySession)
			throws ProgramFault, NoRecordsFoundException {

		String methodName = "getCEPEventAction";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Entering " + methodName + ": ");

		String query = "SELECT BIN,INTENT,TRANSFER_STATUS FROM dbo.IVR_CEP_CODE_MAPPING"
				+ " WHERE EVENT_TYPE = '" + eventType + "' AND PRODUCT_TYPE = '" + productType + "'";

		CMMServiceDao serviceDao = null;
		HashMap<String, CEPDetails> cepDetails = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			cepDetails = serviceDao.getCEPEventAction(query, mySession);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			if(cepDetails != null) {
				logger.info("[" + ucid + "] cep details : " + cepDetails);
			}	
		}
		return cepDetails;
	}

	/**
	 * Reads the entire IVR_GENERIC_CONFIG table with no filter; the DAO turns PARAMETER/VALUE
	 * pairs into the map.
	 */
	@Override
	public HashMap<String, String> getGenericParameters(SCESession mySession) throws ProgramFault, NoRecordsFoundException {

		String methodName = "getGenericParameters";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method "+ methodName + " ");

		String query = "SELECT PARAMETER,VALUE FROM IVR_GENERIC_CONFIG";

		HashMap<String, String> genericParameters = null;
		CMMServiceDao serviceDao = null;

		try {

			serviceDao = DaoFactory.getCMMServiceDao();
			genericParameters = serviceDao.getGenericParameters(query, mySession);
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "]generic Params file:  " + genericParameters);
		}
		return genericParameters;
	}

	/**
	 * The enrollment flag is looked up by the dialled number (dnis) taken from the session, not
	 * from a parameter.
	 */
	@Override
	public String getEnrollmentEligiblityFlag(SCESession mySession) throws ProgramFault, NoRecordsFoundException {
		String methodName = "getEnrollmentEligiblityFlag";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		String dnis = mySession.getVariableField("session", "dnis").getStringValue();
		logger.info("[" + ucid + "] Entering "+ methodName + ": ");

		String query = "SELECT EnrollmentFlag FROM dbo.VB_Enrolment_Eligibility" + " WHERE "
				+ "DNIS = '" + dnis + "'";

		CMMServiceDao serviceDao = null;
		String enrollmentFlag = null;

		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			enrollmentFlag = serviceDao.getEnrollmentEligiblityFlag(query, mySession);
		} catch (NoRecordsFoundException exception) {
			logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] Eligiblity Flag :  " + enrollmentFlag);
		}
		return enrollmentFlag;
	}

	/**
	 * Takes ucid as an argument instead of reading it from a session, and fetches only the newest
	 * history row for that call reference, by descending ICH_START_TIME.
	 */
	@Override
	public CallHistory getCallHistoryDetails(String dnis, String ucid) throws ProgramFault, NoRecordsFoundException {
		String methodName = "getCallHistoryDetails";
		logger.info("[" + ucid + "] Enetering method "+ methodName + " ");

		String query = "SELECT TOP 1 CIF,PHONE_CODE,CUSTOMER_SEGMENT FROM dbo.IVR_Call_History" 
				+ " WHERE ICH_CALLREFID = '" + ucid + "'" 
				+" ORDER BY ICH_START_TIME DESC";


		CallHistory callHistory = null;
		CMMServiceDao serviceDao = null;

		try {

			serviceDao = DaoFactory.getCMMServiceDao();
			callHistory = serviceDao.getCallHistoryDetails(query, dnis, ucid);
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			if(callHistory != null) {
				logger.info("[" + ucid + "]cif number:  " + callHistory.getCif());
			}
		}
		return callHistory;
	}

	/**
	 * Picks a caller's favourite transaction from intents closed within the last
	 * favoriteTransactionDays days for the session ANI. The DAO groups rows per intent, and
	 * FindFavoriteTransaction applies the attempts threshold. The result is null when nothing is
	 * found.
	 */
	@Override
	public String getFavouriteTransaction(int favoriteTransactionDays, int favoriteTransactionAttempts, SCESession mySession) throws ProgramFault, NoRecordsFoundException {
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		String contactNumber = mySession.getVariableField("session", "ani").getStringValue();

		// The cutoff is today minus the given days, e.g. 30 days gives the date one month back,
		// formatted by DateDetail and placed unquoted in the ClosedDate comparison.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -favoriteTransactionDays); 

		String date = DateDetail.getDate(calendar.getTime());
		// Ordering by IntentName and then the combined closed date and time descending keeps each
		// intent's rows together, newest first.
		String query = "select IntentName, ClosedDate,ClosedTime from dbo.GBL_IntentMapping where ClosedDate >=" 
				+ date + " AND ContactNumber = ?" 
				+ " order by IntentName,(ClosedDate + ClosedTime) DESC " ;
		logger.info("[" + ucid + "] Entering method getFavouriteTransaction,  query: " + query);

		String favourite = null;
		CMMServiceDao serviceDao = null;
		HashMap<String,ArrayList<IntentMap>> intentsListMap = null;

		try {

			serviceDao = DaoFactory.getCMMServiceDao();
			intentsListMap = serviceDao.getFavouriteTransaction(query, mySession, contactNumber);
			if(intentsListMap != null && intentsListMap.size() > 0) {
				logger.debug("[" + ucid + "] Intents List received =  " + intentsListMap);
				favourite = FindFavoriteTransaction.getFavorite(favoriteTransactionAttempts, intentsListMap, ucid);
			}
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "]Favorite Transaction:  " + favourite);
		}
		return favourite;
	}

	/**
	 * Maps params' first value (an SRC profit tier) to its routing level; the result is null when
	 * the DAO bean or its routing level is null.
	 */
	@Override
	public String getSrcRoutingLevel(MethodParams params , SCESession mySession) throws NoRecordsFoundException, ProgramFault {
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		String srcProfitTier = params.getParam1();
		String query = "select routingLevel from [dbo].[SRC_TIER_DETAILS] where srcProfitTier = '" + srcProfitTier + "'";
		SrcTierDetails srcTierDetails = null;
		CMMServiceDao cmmServiceDao = null;
		String routingLevel = null;
		try {
			cmmServiceDao = DaoFactory.getCMMServiceDao();
			srcTierDetails = cmmServiceDao.getSrcTierDetails(query,mySession);
			if(srcTierDetails != null) {
				if(srcTierDetails.getRoutingLevel() != null)
					routingLevel = srcTierDetails.getRoutingLevel();
			}
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "]SRC Routing Level:  " + routingLevel);
		}

		return routingLevel;
	}

	/**
	 * Same lookup as getSrcRoutingLevel but keyed by SRL card tier against SRL_TIER_DETAILS.
	 */
	@Override
	public String getSrlRoutingLevel(MethodParams params , SCESession mySession) throws NoRecordsFoundException, ProgramFault {
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		String srlCardTier = params.getParam1();
		String query = "select routingLevel from [dbo].[SRL_TIER_DETAILS] where srlCardTier = '" + srlCardTier + "'";
		SrlTierDetails srlTierDetails = null;
		CMMServiceDao cmmServiceDao = null;
		String routingLevel = null;
		try {
			cmmServiceDao = DaoFactory.getCMMServiceDao();
			srlTierDetails = cmmServiceDao.getSrlTierDetails(query,mySession);
			if(srlTierDetails != null) {
				if(srlTierDetails.getRoutingLevel() != null)
					routingLevel = srlTierDetails.getRoutingLevel();
			}
		} catch (NoRecordsFoundException exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("[" + ucid + "] No Records Found Exception =  " + exception);
			}
			throw exception;
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "]SRL Routing Level:  " + routingLevel);
		}

		return routingLevel;
	}
	
	/**
	 * Fetches corporate and representative CIN, access flag and deadline for a TPIN user id, which
	 * is bound as a statement parameter; only ProgramFault is caught and rethrown.
	 */
	@Override
	public CustomerDetails getCustomerDetails(String userID,SCESession mySession)throws ProgramFault {
		
		String methodName = "getCustomerDetails";
		String ucid = mySession.getVariableField("session", "ucid").getStringValue();
		logger.info("[" + ucid + "] Enetering method " + methodName
				+", userID:"+userID);

		String query = "SELECT CorpCIN,RepCIN,IDEALAccess,Deadline FROM dbo.IVR_CustomerDetails"
				+ " WHERE TPINUserID = ?";
		
		CustomerDetails customerDetails = null;
		CMMServiceDao serviceDao = null;
		try {
			serviceDao = DaoFactory.getCMMServiceDao();
			customerDetails = serviceDao.getCustomerDetails(query, mySession, userID);
		} catch (ProgramFault exception) {
			logger.error("[" + ucid + "] Program Fault Exception =  " + exception);
			throw exception;
		} finally {
			logger.info("[" + ucid + "] customerDetails:  " + customerDetails);
		}
		return customerDetails;
	}

}
