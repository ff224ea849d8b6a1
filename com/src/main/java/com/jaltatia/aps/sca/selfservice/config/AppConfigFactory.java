/*
 * Loads selfservice.properties from the class path on the first call to getConfigurationManager
 * and keeps it in a static field, so later calls return the same object. A missing or unreadable
 * file raises InvalidApplicationConfiguration and leaves the field null, so the next call tries to
 * load again.
 */
package com.jaltatia.aps.sca.selfservice.config;

import com.jaltatia.aps.sca.selfservice.config.exceptions.InvalidApplicationConfiguration;

import java.io.InputStream;
import java.util.Properties;

/**
 * Hands out the application's settings, read once from the properties file selfservice.properties
 * at the root of the class path.
 */
public class AppConfigFactory {

	public static final String SETTINGS_FILE = "selfservice.properties";

	private static PropertiesConfigurationManager configurationManager;

	/**
	 * Synchronized on the class, so concurrent first calls load the file only once.
	 */
	public static synchronized IConfigurationManager getConfigurationManager() throws InvalidApplicationConfiguration {
		if (configurationManager == null) {
			PropertiesConfigurationManager settings = new PropertiesConfigurationManager();
			try (InputStream in = AppConfigFactory.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
				if (in == null) {
					throw new InvalidApplicationConfiguration(SETTINGS_FILE + " is not on the class path", null);
				}
				settings.load(in);
			} catch (java.io.IOException e) {
				throw new InvalidApplicationConfiguration("Cannot read " + SETTINGS_FILE, e);
			}
			// Assigned only after a complete load, so a failed read never leaves a half-filled
			// manager cached.
			configurationManager = settings;
		}
		return configurationManager;
	}

	/**
	 * The settings as loaded from the file.
	 */
	private static class PropertiesConfigurationManager extends Properties implements IConfigurationManager {

		private static final long serialVersionUID = 1L;

		public String getEntry(String key, String defaultValue) {
			return getProperty(key, defaultValue);
		}
	}
}
