package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.IVRSurvey;
import com.jaltatia.aps.selfservice.beans.IVRSurveyReport;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

/** 
 * IVRCallSurvey - Gives the list of Services used in the application  
 *
 */
public interface IVRCallSurvey {
	
	/**
	 * This method is used to retrieve Call Survey details based on the survey id
	 *
	 */
	public ArrayList<IVRSurvey> getSurveyDetails(String language,SCESession session) throws ProgramFault, NoRecordsFoundException;

	/**
	 * Stores the given survey report. The int returned is the status of the database operation,
	 * and failures surface as ProgramFault.
	 */
	public int insertIntoDB(IVRSurveyReport surveyReport, SCESession session) throws ProgramFault;

}
