/*
 * Business exception raised when a lookup finds no matching record.
 */
package com.jaltatia.aps.selfservice.exceptions;

public class NoRecordsFoundException extends BusinessException {

	public NoRecordsFoundException(String msg){
		super(msg);
	}

}
