package com.jaltatia.aps.sca.selfservice.config.exceptions;

/**
 * The application's settings file can't be loaded.
 */
public class InvalidApplicationConfiguration extends Exception {

	public InvalidApplicationConfiguration(String message, Throwable cause) {
		super(message, cause);
	}
}
