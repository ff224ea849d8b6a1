package com.jaltatia.aps.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDetail {

	/**
	 * Both patterns give fixed-width digit strings in the default time zone.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
	
	public static String getDate() {
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	public static String getTime() {
		Date date = new Date();
		return timeFormat.format(date);
	}
	
	public static String getDate(Date dateValue) {
		return dateFormat.format(dateValue);
	}
}
