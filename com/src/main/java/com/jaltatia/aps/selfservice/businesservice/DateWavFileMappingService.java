package com.jaltatia.aps.selfservice.businesservice;

/**
 * DateWavFileMappingService Interface - Gives the list of Services used in the application
 * 
 */
public interface DateWavFileMappingService {

	/**
	 * This method is used to get the Date from the wavUnitname
	 * @param wavUnitname the Date to get 
	 * @return Prompt string
	 */
	public String getDate(String wavUnitname);

	/**
	 * This method is used to get the Month from wavUnitname
	 * @param wavUnitname
	 * @return Prompt string
	 */
	public String getMonth(String wavUnitname);

}
