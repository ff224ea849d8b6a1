package com.jaltatia.sce.runtimecommon;

/**
 * Stand-in for the voice platform's variable field: one value of a session variable.
 */
public class VariableField {

	private final String value;

	public VariableField(String value) {
		this.value = value;
	}

	public String getStringValue() {
		return value;
	}
}
