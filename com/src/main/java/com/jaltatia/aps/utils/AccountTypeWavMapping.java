/*
 * Fixed table from two-digit account type codes to prompt wav ids, filled once when the class
 * loads. getAccountTypeWav returns null for any code not in the table.
 */
package com.jaltatia.aps.utils;

import java.util.HashMap;

public class AccountTypeWavMapping {

	private static HashMap<String, String> accountTypeWav = null;

	static{
		accountTypeWav = new HashMap<String, String>();

		// account type code -> prompt wav id
		accountTypeWav.put("02", "5703");
		accountTypeWav.put("10", "5705");
		accountTypeWav.put("01", "5709");
		accountTypeWav.put("09", "5704");
		accountTypeWav.put("06", "5706");
		accountTypeWav.put("12", "5708");
		accountTypeWav.put("11", "5707");
	}

	public static String getAccountTypeWav(String accountType) {
		return accountTypeWav.get(accountType);
	}

}
