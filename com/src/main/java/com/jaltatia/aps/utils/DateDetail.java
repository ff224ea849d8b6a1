package com.jaltatia.aps.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDetail {

	/**
	 * Both patterns give fixed-width digit strings in the default time zone. The formatters are
	 * not thread-safe, so the methods that use them are synchronized.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
	
	public static synchronized String getDate() {
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	public static synchronized String getTime() {
		Date date = new Date();
		return timeFormat.format(date);
	}
	
	public static synchronized String getDate(Date dateValue) {
		return dateFormat.format(dateValue);
	}
}
