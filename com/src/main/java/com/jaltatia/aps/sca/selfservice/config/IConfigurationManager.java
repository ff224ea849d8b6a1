package com.jaltatia.aps.sca.selfservice.config;

/**
 * Reads the application's settings.
 */
public interface IConfigurationManager {

	/**
	 * @return the value of key, or defaultValue when the key is not set
	 */
	String getEntry(String key, String defaultValue);
}
