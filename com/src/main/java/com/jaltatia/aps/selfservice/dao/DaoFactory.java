package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.CMMServiceDaoImpl;
import com.jaltatia.aps.selfservice.CallBackServiceDaoImpl;
import com.jaltatia.aps.selfservice.DropRequestDaoImpl;
import com.jaltatia.aps.selfservice.FavoriteFunctionalityDaoImpl;
import com.jaltatia.aps.selfservice.FaxServiceDaoImpl;
import com.jaltatia.aps.selfservice.IVRPostCallSurveyDaoImpl;
import com.jaltatia.aps.selfservice.IVRSurveyDaoImpl;
import com.jaltatia.aps.selfservice.InteractionFlowServiceDaoImpl;
import com.jaltatia.aps.selfservice.ReportingServiceDaoImpl;

/**
 * This class used as factory for DAO Objects.It acts as a
 * Abstract factory, The factory methods will return the reference of 
 * database implementation.
 *
 */
public class DaoFactory {
	
	/** This constructor is made private to stop the instantiation.
	 * 
	 */
	private DaoFactory() {
	}
	
	/** Factory method to return reference of CMM Service Implementation.
	 * @return Object of CMMServiceDao implementation.
	 */
	public static CMMServiceDao getCMMServiceDao() {
		// Every call builds a new CMMServiceDaoImpl. Nothing is cached, so two callers never share
		// an instance, and the result is never null. Callers see only the CMMServiceDao interface,
		// so the implementation class can change here without touching them.
		return new CMMServiceDaoImpl();
	}

	/** Factory method to return reference of CallBack Service Implementation.
	 * @return Object of CallBackServiceDao implementation.
	 */
	public static CallBackServiceDao getCallBackServiceDao() {
		// Every call returns a new CallBackServiceDaoImpl, typed as the interface.
		return new CallBackServiceDaoImpl();
	}
	
	/** Factory method to return reference of IVR Survey Implementation.
	 * @return Object of IVR Survey implementation.
	 */
	public static IVRSurveyDao getIvrSurveyDao(){
		// Every call returns a new IVRSurveyDaoImpl. No instance is shared between callers.
		return new IVRSurveyDaoImpl();
	}
	
	/** Factory method to return reference of IVR Post Call Survey Implementation.
	 * @return Object of IVR Post Call Survey implementation.
	 */
	public static IVRPostCallSurveyDao getPostCallSurveyDao(){
		// Every call returns a new IVRPostCallSurveyDaoImpl. No instance is shared between
		// callers.
		return new IVRPostCallSurveyDaoImpl();
	}
	
	/** Factory method to return reference of Reporting Service Implementation.
	 * @return Object of Reporting Service implementation.
	 */
	public static ReportingServiceDao getReportingServiceDao(){
		// Every call returns a new ReportingServiceDaoImpl, typed as the interface.
		return new ReportingServiceDaoImpl();
	}
	
	/** Factory method to return reference of Fax Service Implementation.
	 * @return Object of Fax Service implementation.
	 */
	public static FaxServiceDao getFaxServiceDao(){
		// Every call returns a new FaxServiceDaoImpl, typed as the interface.
		return new FaxServiceDaoImpl();
	}
	
	/** Factory method to return reference of Interaction Flow Service Implementation.
	 * @return Object of Interaction Flow Service implementation.
	 */
	public static InteractionFlowServiceDao getInteractionFlowServiceDao(){
		// Every call returns a new InteractionFlowServiceDaoImpl, typed as the interface.
		return new InteractionFlowServiceDaoImpl();
	}
	
	/** Factory method to return reference of Generate Drop Request Implementation.
	 * @return Object of Generate Drop Request implementation.
	 */
	public static DropRequestDao getDropRequestDao(){
		// Every call returns a new DropRequestDaoImpl. No instance is shared between callers.
		return new DropRequestDaoImpl();
		
	}
	/** Factory method to return reference of Favorite Fucntionality Implementation.
	 * @return Object of Favorite Functionality implementation.
	 */
	public static FavoriteFunctionalityDao getFavoriteFunctionalityDao(){
		// Every call returns a new FavoriteFunctionalityDaoImpl. No instance is shared between
		// callers.
		return new FavoriteFunctionalityDaoImpl();
	}

}
