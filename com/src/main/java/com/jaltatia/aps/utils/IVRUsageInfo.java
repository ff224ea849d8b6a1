/*
 * Records which menus a caller visited. Each visit adds a pipe-separated line (ucid, menu id,
 * no-input and no-match counters, and optionally a timestamp) to a list kept in the session
 * property "menuInformation". getMenuInfoList returns that list, or null if nothing has been added
 * yet.
 */
package com.jaltatia.aps.utils;

import com.jaltatia.sce.runtimecommon.SCESession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IVRUsageInfo {
	public static void addMenuInfo(SCESession mySession,String menuID,String noinputCounter,String nomatchCounter) {
		int menuIDLength = 10;
		// The menu id limit defaults to 10 characters unless IVRUsage.MenuIDLength is set; a
		// non-numeric setting throws NumberFormatException.
		if(GetConfigurationDetails.get("IVRUsage.MenuIDLength") != null)
			menuIDLength = Integer.parseInt(GetConfigurationDetails.get("IVRUsage.MenuIDLength"));
		
			// Blank ids, "NA" in any case, and overlong ids are dropped without leaving any
			// record.
			if(menuID !=null && menuID.trim().length() > 0 && !menuID.equalsIgnoreCase("NA") && menuID.length() <= menuIDLength){
				ArrayList<String> menuInformation = (ArrayList<String>)mySession.getProperty("menuInformation");
				if (menuInformation == null) menuInformation = new ArrayList<String>();
						
				
				
				String insertDateTime = null;
				String ucid = mySession.getVariableField("session", "ucid").getStringValue();
					
				insertDateTime = GetConfigurationDetails.get("IVRUsage.InsertAccessDateTime");
				// The millisecond timestamp is added only when IVRUsage.InsertAccessDateTime is Y,
				// in either case.
				if(insertDateTime !=null && insertDateTime.equalsIgnoreCase("Y")){
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");		 
					Date date = new Date();
					String dateTime = formatter.format(date);		
					
					menuInformation.add(ucid+"|"+menuID+"|"+noinputCounter+"|"+nomatchCounter+"|"+dateTime);
				}else{
					menuInformation.add(ucid+"|"+menuID+"|"+noinputCounter+"|"+nomatchCounter);
				}
				// Stored back so that a list created on this call is kept in the session.
				mySession.setProperty("menuInformation", menuInformation);
			}
		}

	public static ArrayList<String> getMenuInfoList(SCESession mySession) {
		return (ArrayList<String>)mySession.getProperty("menuInformation");
	}
}
