package com.jaltatia.sce.runtimecommon;

/**
 * Stand-in for the voice platform's application trace. It writes each line to standard output
 * with its level.
 */
public class TraceOutput {

	public void writeln(int level, String message) {
		System.out.println("[trace " + level + "] " + message);
	}
}
