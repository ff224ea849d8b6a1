package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.beans.IVRPostCallSurvey;
import com.jaltatia.aps.selfservice.beans.IVRPostCallSurveyReport;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.util.ArrayList;

/** 
 * PostCallSurvey - Gives the list of Services used in the application  
 *
 */
public interface PostCallSurvey { 
		
	/**
	 * This method is used to retrieve post call details based on survey id and language
	 * @param language the language of the questions
	 * @param dnis the DNIS of the call
	 * @param session
	 * @return List of IVRPostCallSurvey
	 * @throws ProgramFault
	 * @throws NoRecordsFoundException
	 */
	public ArrayList<IVRPostCallSurvey> getSurveyDetails(String language,String dnis,SCESession session) throws ProgramFault, NoRecordsFoundException;

	/**
	 * This method is used to insert into database
	 */
	public int insertIntoDB(IVRPostCallSurveyReport surveyReport, SCESession session) throws ProgramFault;
}
