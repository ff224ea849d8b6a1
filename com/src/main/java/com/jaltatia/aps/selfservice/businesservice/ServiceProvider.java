package com.jaltatia.aps.selfservice.businesservice;

import com.jaltatia.aps.selfservice.exceptions.ProgramFault;

import org.apache.commons.discovery.DiscoveryException;
import org.apache.commons.discovery.tools.DiscoverSingleton;
import org.apache.log4j.Logger;

/** 
 * ServiceProvider - Gives the list of Services used in the application  
 *
 */
public class ServiceProvider {
	//Log the messages to the DBHost logger
	private static Logger logger = Logger.getLogger("DBHost");
	
	/**
	 * This method is used to get the CMMService
	 * @return CMMService the CMMService for Context Management Service
	 * @throws ProgramFault
	 */
	public static CMMService getCMMService() throws ProgramFault {
		// This starts as null, but it is returned only after find succeeds, because any failure is
		// rethrown.
		CMMService cmmService = null;
		try {
			// The cast matches the interface passed to find, which returns an implementation of
			// that same interface.
			cmmService = (CMMService) find(CMMService.class);
		} catch (ProgramFault e) {
			// The failure is logged to the DBHost logger and then rethrown unchanged, so the
			// caller still has to handle it. Logging it again upstream records it twice.
			logger.error("Problem in getting CMMService ", e);
			throw e;
		}
		return cmmService;
	}
	
	/**
	 * This method is used to get the PostCallSurvey
	 * @return PostCallSurvey the PostCallSurvey
	 * @throws ProgramFault
	 */
	public static PostCallSurvey getPostCallSurvey() throws ProgramFault {
		PostCallSurvey postCallSurvey = null;
		try {
			// This uses the same lookup, log and rethrow steps as getCMMService. Only the
			// interface and the log text differ.
			postCallSurvey = (PostCallSurvey) find(PostCallSurvey.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting getPostCallSurvey ",e);
			throw(e);
		}
		return postCallSurvey;
	} 
	
	/**
	 * This method is used to get the  DateWavFileMappingService
	 * @return DateWavFileMapping the DateWavFileMappingService
	 * @throws ProgramFault
	 */
	public static DateWavFileMappingService getDateWavFileMappingService() throws ProgramFault {
		DateWavFileMappingService wavFileMappingService = null;
		try {
			wavFileMappingService = (DateWavFileMappingService) find(DateWavFileMappingService.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting DateWavFileMappingService ",e);
			throw(e);
		}
		return wavFileMappingService;
	}
	
	/**
	 * This method is used to get the ReportingService
	 * @return ReportingServiceOne the ReportingServiceOne
	 * @throws ProgramFault
	 */
	public static ReportingServiceOne getReportingServiceOne() throws ProgramFault {
		ReportingServiceOne reportingServiceOne = null;
		try {
			reportingServiceOne = (ReportingServiceOne) find(ReportingServiceOne.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting ReportingServiceOne ", e);
			throw e;
		}
		return reportingServiceOne;
	}
	
	/**
	 * This method is used to get the IVRCallSurvey
	 * @return IVRCallSurvey the IVRCallSurvey
	 * @throws ProgramFault
	 */
	public static IVRCallSurvey getIVRCallSurvey() throws ProgramFault {  
		 IVRCallSurvey ivrCallSurvey = null;
		try {
			ivrCallSurvey = (IVRCallSurvey) find(IVRCallSurvey.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting IVRCallSurvey ", e);
			throw e;
		}
		return ivrCallSurvey;
	}
	
	/**
	 * This method is used to get the Callback Service
	 * @return CallBackService the CallBackService
	 * @throws ProgramFault
	 */
	public static CallBackService getCallBackService() throws ProgramFault {
		CallBackService callBackService = null;
		try {
			callBackService = (CallBackService) find(CallBackService.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting CallBackService ", e);
			throw e;
		}
		return callBackService;
	}

	/**
	 * This method is used to get the Fax Service
	 * @return FaxService the FaxService
	 * @throws ProgramFault
	 */
	public static FaxService getFaxService() throws ProgramFault {  
		FaxService faxService = null;
		try {
			faxService = (FaxService) find(FaxService.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting CallBackService ", e);
			throw e;
		}
		return faxService;
	}
	
	/**
	 * This method is used to get the FaxServiceWS
	 * @return FaxServiceWS the FaxServiceWS
	 * @throws ProgramFault
	 */
	public static FaxServiceWS getFaxServiceWS() throws ProgramFault {  
		FaxServiceWS faxService = null;
		try {  
			faxService = (FaxServiceWS) find(FaxServiceWS.class);
		} catch (ProgramFault e) {
			logger.error("Problem in getting CallBackService ", e);
			throw e;
		}
		return faxService;
	}
	
	/**
	 * This method is used to get the getInteractionFlowService
	 * @return InteractionFlowService the InteractionFlowService
	 * @throws ProgramFault
	 */
	public static InteractionFlowService getInteractionFlowService() throws ProgramFault {  
		InteractionFlowService interactionFlowService = null;
		try {  
			interactionFlowService = (InteractionFlowService) find(InteractionFlowService.class);
		} catch (ProgramFault e) { 
			logger.error("Problem in getting InteractionFlowService ", e);
			throw e;
		}
		return interactionFlowService;
	}
	
	/**
	 * This method is used to get the getDropRequestService
	 * @return DropRequestService the DropRequestService
	 * @throws ProgramFault
	 */
	public static DropRequestService getDropRequestService() throws ProgramFault {  
		DropRequestService dropRequestService = null;
		try {  
			dropRequestService = (DropRequestService) find(DropRequestService.class);
		} catch (ProgramFault e) { 
			logger.error("Problem in getting DropRequestService ", e);
			throw e;
		}
		return dropRequestService;
	}

	/**
	 * This method is used to get find the service
	 * @param classInterface    the Class name which need to interact
	 * @return Object  the Instance of the type
	 * @throws ProgramFault
	 */
	private static Object find(Class classInterface) throws ProgramFault {
		// Every public getter goes through here, so the discovery call and its error wrapping live
		// in one place.
		try {
			// Commons Discovery finds an implementation of the interface and caches it, so every
			// caller of a getter gets the same shared instance rather than a new one per call.
			return DiscoverSingleton.find(classInterface);
    	} catch (DiscoveryException e) {
			// DiscoveryException is wrapped into ProgramFault so callers handle one declared
			// failure type. The interface name is added to show which lookup failed.
			throw ProgramFault.wrap("Error discoverying for a service", e)
				.addInfo("service interface", classInterface.getName());
    	}
	}

	/**
	 * The class holds only static accessors, and the private constructor keeps it from being
	 * instantiated.
	 */
	private ServiceProvider(){}
}
