/*
 * Sends one fax through a SOAP web service by building an Axis2 FaxStub for the given endpoint,
 * setting its timeout, and submitting the file name and number. The service's boolean reply is
 * returned; any Exception is logged and turned into false rather than thrown.
 */
package com.jaltatia.aps.selfservice.businesservice.impl;

import com.jaltatia.aps.fax.stub.FaxStub;
import com.jaltatia.aps.selfservice.businesservice.FaxServiceWS;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.log4j.Logger;

public class FaxServiceWSImpl implements FaxServiceWS {

    private static Logger logger = Logger.getLogger("DBHost");

    public boolean sendFax(String phoneNumber, String fileName, String endPointURL, String ucId, int timeoutInSeconds) throws ProgramFault {
        
        logger.info("[" + ucId + "] sendFax: " + "faxNumber: " + phoneNumber + "endPoint: " + endPointURL + "faxName: " + fileName);
        boolean sendFaxResult = false;
        try {

            FaxStub serviceStub = new FaxStub(endPointURL);
            
			Options options = serviceStub._getServiceClient().getOptions();
			// Axis2 options take milliseconds, so a timeout of 30 seconds becomes 30000.
			int miliSec = timeoutInSeconds * 1000;
			options.setTimeOutInMilliSeconds(miliSec);
            
            /** Setting request Param **/
            logger.info("[" + ucId + "] Setting request Param: ");
            FaxStub.SendFax sendFaxRequest = new FaxStub.SendFax();
            sendFaxRequest.setFaxfile(fileName);
            sendFaxRequest.setNumber(phoneNumber);

            /** Calling FaxStub **/
            logger.info("[" + ucId + "] Calling SendFax: ");

            FaxStub.SendFaxResponse response = serviceStub.sendFax(sendFaxRequest);
            sendFaxResult = response.getSendFaxResult();
        } catch (AxisFault axisFault) {
            axisFault.printStackTrace();
            logger.error("[" + ucId + "] AxisFault: " + axisFault.getMessage());
        } catch (RemoteException remoteException) {
            logger.error("[" + ucId + "] RemoteException: " + remoteException.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[" + ucId + "] Exception: " + e.getMessage());
        }
        logger.info("[" + ucId + "] SendFax Response Received: " + sendFaxResult);
        // false means either that the service replied false or that a call failed; the return
        // value alone does not tell these apart.
        return sendFaxResult;
    }
}
