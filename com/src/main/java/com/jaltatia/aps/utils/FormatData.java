package com.jaltatia.aps.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatData {
	
	private static BigDecimal divider = new BigDecimal("100");
	
	/**
	 * This method is used to format the string data to decimal value
	 */
	public static String format(String value) {
		// Reads the digits as hundredths: "12345" gives "123.45", "5" gives "0.05", and "-250"
		// gives "2.50" because the sign is dropped. Unparseable text comes back unchanged apart
		// from the sign.
		if(value.length() >= 1){
			try{
				if(value.startsWith("-"))
					value = value.substring(1);
				BigDecimal data = new BigDecimal(value);
				value = data.divide(divider,2,RoundingMode.HALF_EVEN).toString();
			}catch (Exception e) {
			}
		}
		return value;
	}
	
	/**
	 * "12.5" becomes "12.50"; null or a single character becomes "".
	 */
	public static String appendZero(String value) {
		if(value != null && value.length() > 1) {
			try {
				String str = value.substring(value.indexOf(".")+1);
				if(str.length() == 1) {
					value+="0";
				}
			} catch (Exception e) {
			}	
		} else {
			value="";
		}
		
		return value;
	}
	
	/**
	 * Same as appendZero, and "12" also becomes "12.00".
	 */
	public static String formatBalance(String value) {
		if(value != null && value.length() > 1) {
			try {
				String str = value.substring(value.indexOf(".")+1);
				if(str.length() == 1) {
					value+="0";
				}
				
				if(value.indexOf(".") == -1) {
					value+=".00";
				}
				
			} catch (Exception e) {
			}	
		} else {
			value="";
		}
		
		return value;
	}


}
