package com.jaltatia.sce.runtimecommon;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the voice platform's per-call session, which the platform hands to the
 * application at run time. It holds only what this library calls, plus the one way the platform
 * fills a variable field, sets the caller's language and switches application tracing on.
 */
public class SCESession {

	private final Map<String, VariableField> fields = new HashMap<String, VariableField>();
	private final Map<String, Object> properties = new HashMap<String, Object>();
	private final TraceOutput traceOutput = new TraceOutput();
	private String currentLanguage;
	private boolean appTraceEnabled;

	/** Fills a field of a session variable, as the platform does when a call arrives. */
	public void setVariableField(String variable, String field, String value) {
		fields.put(variable + ":" + field, new VariableField(value));
	}

	/** A field the platform never filled reads as an empty value. */
	public VariableField getVariableField(String variable, String field) {
		VariableField value = fields.get(variable + ":" + field);
		return value != null ? value : new VariableField(null);
	}

	public String getCurrentLanguage() {
		return currentLanguage;
	}

	public void setCurrentLanguage(String currentLanguage) {
		this.currentLanguage = currentLanguage;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public boolean isAppTraceEnabled() {
		return appTraceEnabled;
	}

	public void setAppTraceEnabled(boolean appTraceEnabled) {
		this.appTraceEnabled = appTraceEnabled;
	}

	public TraceOutput getTraceOutput() {
		return traceOutput;
	}
}
