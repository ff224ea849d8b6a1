package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.IVRPostCallSurvey;
import com.jaltatia.aps.selfservice.beans.IVRPostCallSurveyReport;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

/**
 * IVRPostCallSurveyDao Interface
 */
public interface IVRPostCallSurveyDao {

	/**
	 * This method is used to fetch whether to start post call survey or stop post call survey
	 * based on selected dnis
	 * @param query - the SQL query to run
	 * @return ArrayList<IVRPostCallSurvey>
	 * @throws ProgramFault, NoRecordsFoundException
	 */
	public ArrayList<IVRPostCallSurvey> getData(String query, SCESession scesession)
	throws ProgramFault,NoRecordsFoundException;

	/**
	 * This method is used to add the survey results into database.
	 * @param postCallSurveyReport, scesession
	 * @return int Number of records inserted
	 * @throws ProgramFault
	 */
	public int addData(IVRPostCallSurveyReport postCallSurveyReport, SCESession scesession)
	throws ProgramFault;
}
