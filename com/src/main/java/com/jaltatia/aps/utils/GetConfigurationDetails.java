/*
 * Loads the application configuration manager once, when the class loads, and exposes single-key
 * lookups through getEntry with null as its second argument.
 */
package com.jaltatia.aps.utils;

import com.jaltatia.aps.sca.selfservice.config.AppConfigFactory;
import com.jaltatia.aps.sca.selfservice.config.IConfigurationManager;
import com.jaltatia.aps.sca.selfservice.config.exceptions.InvalidApplicationConfiguration;

import org.apache.log4j.Logger;

public class GetConfigurationDetails {
	static private Logger logger = Logger.getLogger("DBHost");

	private static IConfigurationManager configurationManager = null;

	static {
		try {
			configurationManager = AppConfigFactory.getConfigurationManager();
		} catch (InvalidApplicationConfiguration e) {
			// Failure is only logged, so configurationManager stays null and every later get
			// throws NullPointerException.
			logger.error("Error loading properties file"+e.getMessage());
		}
	}

	public static String get(String key) {
		return configurationManager.getEntry(key, null);
	}
}
