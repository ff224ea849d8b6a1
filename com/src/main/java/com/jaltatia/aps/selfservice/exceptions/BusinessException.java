package com.jaltatia.aps.selfservice.exceptions;

/**
 * The base of the business outcomes a caller is expected to handle, such as no record found,
 * as opposed to a ProgramFault.
 */
public class BusinessException extends Exception {

	public BusinessException(String msg){
		super(msg);
	}

}
