package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.selfservice.businesservice.DateWavFileMappingService;

import java.util.Hashtable;
import java.util.Map;

/**
 * This class provide implementation of the DateWavFileMapping interface. In case if
 * new date names needs to be added updated this class OR
 * we can add them to DATE_PHRASE_MAP map
 */
public class DateWavFileMappingServiceImpl implements DateWavFileMappingService {
	
	/**
	 * Hashtable rejects null keys, so getDate(null) or getMonth(null) throws NullPointerException
	 * instead of returning null.
	 */
	private static Map<String, String> DATE_PHRASE_MAP = new Hashtable<String,String>();
	private static Map<String, String> MONTH_PHRASE_MAP = new Hashtable<String,String>();
	
	static {
		// Keys are two-digit, zero-padded day strings from "01" to "31". Inputs such as "1" or
		// "32" find no entry.
		DATE_PHRASE_MAP.put("01","0240.wav");
		DATE_PHRASE_MAP.put("02","0241.wav");
		DATE_PHRASE_MAP.put("03","0242.wav");
		DATE_PHRASE_MAP.put("04","0243.wav");
		DATE_PHRASE_MAP.put("05","0244.wav");
		DATE_PHRASE_MAP.put("06","0245.wav");
		DATE_PHRASE_MAP.put("07","0246.wav");
		DATE_PHRASE_MAP.put("08","0247.wav");
		DATE_PHRASE_MAP.put("09","0248.wav");
		DATE_PHRASE_MAP.put("10","0249.wav");
		DATE_PHRASE_MAP.put("11","0250.wav");
		DATE_PHRASE_MAP.put("12","0251.wav");
		DATE_PHRASE_MAP.put("13","0252.wav");
		DATE_PHRASE_MAP.put("14","0253.wav");
		DATE_PHRASE_MAP.put("15","0254.wav");
		DATE_PHRASE_MAP.put("16","0255.wav");
		DATE_PHRASE_MAP.put("17","0256.wav");
		DATE_PHRASE_MAP.put("18","0257.wav");
		DATE_PHRASE_MAP.put("19","0258.wav");
		DATE_PHRASE_MAP.put("20","0259.wav");
		DATE_PHRASE_MAP.put("21","0260.wav");
		DATE_PHRASE_MAP.put("22","0261.wav");
		DATE_PHRASE_MAP.put("23","0262.wav");
		DATE_PHRASE_MAP.put("24","0263.wav");
		DATE_PHRASE_MAP.put("25","0264.wav");
		DATE_PHRASE_MAP.put("26","0265.wav");
		DATE_PHRASE_MAP.put("27","0266.wav");
		DATE_PHRASE_MAP.put("28","0267.wav");
		DATE_PHRASE_MAP.put("29","0268.wav");
		DATE_PHRASE_MAP.put("30","0269.wav");
		DATE_PHRASE_MAP.put("31","0270.wav");
	
		// Adding the month fields
		MONTH_PHRASE_MAP.put("01","0210.wav");
		// Month keys follow the same zero-padded form, from "01" to "12".
		MONTH_PHRASE_MAP.put("02","0211.wav");
		MONTH_PHRASE_MAP.put("03","0212.wav");
		MONTH_PHRASE_MAP.put("04","0213.wav");
		MONTH_PHRASE_MAP.put("05","0214.wav");
		MONTH_PHRASE_MAP.put("06","0215.wav");
		MONTH_PHRASE_MAP.put("07","0216.wav");
		MONTH_PHRASE_MAP.put("08","0217.wav");
		MONTH_PHRASE_MAP.put("09","0218.wav");
		MONTH_PHRASE_MAP.put("10","0219.wav");
		MONTH_PHRASE_MAP.put("11","0220.wav");
		MONTH_PHRASE_MAP.put("12","0221.wav");
		
		}
	
	/**
	 * This method will return the date wav file mapping
	 */
	@Override
	public String getDate(String date)
	{	
		// An unknown day string returns null, so callers must handle a missing prompt file.
		return DATE_PHRASE_MAP.get(date);
	}
	
	/**
	 * This method will return the month wav file mapping
	 */
	@Override
	public String getMonth(String month)
	{	
		return MONTH_PHRASE_MAP.get(month);
	}
	
}
