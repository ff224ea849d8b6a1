/*
 * Business exception raised when a lookup matches more than one record.
 */
package com.jaltatia.aps.selfservice.exceptions;

public class DuplicateRecordsFoundException extends BusinessException {

	public DuplicateRecordsFoundException(String msg){
		super(msg);
	}

}
