package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.IVRSurvey;
import com.jaltatia.aps.selfservice.beans.IVRSurveyReport;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

/**
 * Interface for IVR Survey 
 */

public interface IVRSurveyDao {

	/**
	 * This method is used to fetch whether to start survey or stop survey
	 * based on selected dnis
	 * @param query - the SQL query to run
	 * @return ArrayList<IVRSurvey>
	 * @throws ProgramFault, NoRecordsFoundException
	 */
	public ArrayList<IVRSurvey> getData(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to add the survey results into database.
	 * @param report, scesession
	 * @return int Number of records inserted
	 * @throws ProgramFault
	 */
	public int addData(IVRSurveyReport report, SCESession scesession)
	throws ProgramFault;
}
