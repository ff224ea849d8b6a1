/*
 * Checked exception for internal faults that carries named details along with its message. addInfo
 * stores each value's toString in a map and returns the same instance, so calls can be chained
 * onto a new fault, and getMessage appends those pairs after the base text. Static helpers build
 * or throw faults: wrap passes an existing ProgramFault through unchanged or wraps any other
 * throwable, and each assert method ends in fail, which throws with the given reason.
 */
package com.jaltatia.aps.selfservice.exceptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Thrown whenever Program Faults occur such as internal parameters being wrong, or a DB structure being wrong, etc.<br>
 * This class will never be used as a Business exception. Business exceptions should be one of the BusinessException subtypes.
 *
 */
public class ProgramFault extends Exception {

	/**
	 * HashMap, so the pairs appear in getMessage in no fixed order, and a repeated name keeps only
	 * its last value.
	 */
	private Map<String, String> info = new HashMap<String, String>();

	protected ProgramFault(Throwable caught){
		super(caught);
	}

	public ProgramFault(String message){
		super(message);
	}

	protected ProgramFault(String message, Throwable caught){
		super(message, caught);
	}

	public ProgramFault addInfo(String name, Object value){
		// A null value throws NullPointerException here, before anything is stored.
		info.put(name, value.toString());
		return this;
	}

	@Override
	public String getMessage() {
		StringBuilder message = new StringBuilder();
		// With message "Bad row" and info id=7 the result is "Bad row Info: [id=7] ", including
		// the trailing space.
		message.append(super.getMessage());
		if(!info.isEmpty()){
			message.append(" Info: ");
			for (String name : info.keySet()) {
				message.append("[")
					   .append(name).append("=").append(info.get(name))
					   .append("]")
					   .append(" ");
			}
		}
		return message.toString();
	}

	public static ProgramFault wrap(Throwable caught){
		// Avoids nesting a fault inside another; the two-argument overload below always creates a
		// new instance.
		if(caught instanceof ProgramFault)
			return (ProgramFault)caught;
		return new ProgramFault(caught);
	}

	public static ProgramFault wrap(String message, Throwable caught){
		return new ProgramFault(message, caught);
	}

	public static void fail(String reason) throws ProgramFault {
		throw new ProgramFault(reason);
	}


	/**
	 * Returns the fault without throwing it, so the caller writes the throw itself.
	 */
	public static ProgramFault onFailure(String reason) {
		return new ProgramFault(reason);
	}

	public static void assertTrue(boolean condition, String reason) throws ProgramFault {
		if(!condition){
			fail(reason);
		}
	}

	public static void assertFalse(boolean condition, String reason) throws ProgramFault {
		assertTrue(!condition, reason);
	}

	public static void assertNotNull(Object toTest, String reason) throws ProgramFault {
		assertTrue(toTest != null, reason);
	}

	public static void assertNull(Object toTest, String reason) throws ProgramFault {
		assertTrue(toTest == null, reason);
	}
}
