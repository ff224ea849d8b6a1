package com.jaltatia.aps.selfservice.businesservice;

/**
 * DateWavFileMappingService Interface - Gives the list of Services used in the application
 * 
 */
public interface DateWavFileMappingService {

	/**
	 * This method is used to get the Date from the wavUnitname
	 * @param date the two-digit day, 01 to 31
	 * @return Prompt string
	 */
	public String getDate(String date);

	/**
	 * This method is used to get the Month from wavUnitname
	 * @param month the two-digit month, 01 to 12
	 * @return Prompt string
	 */
	public String getMonth(String month);

}
