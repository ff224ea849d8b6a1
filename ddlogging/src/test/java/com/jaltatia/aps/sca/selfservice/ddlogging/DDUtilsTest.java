/*
 * Checks DDUtils tracing by running it against a session whose trace output prints to standard
 * output. traceOf swaps System.out for a buffer, makes one debug call and one error call, and
 * returns what was written. Debug lines appear at level 1 and error lines at level 4, and only
 * when app tracing is on.
 */
package com.jaltatia.aps.sca.selfservice.ddlogging;

import static org.junit.Assert.assertEquals;

import com.jaltatia.sce.runtimecommon.SCESession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DDUtilsTest {

	private static String traceOf(boolean appTraceEnabled) {
		SCESession session = new SCESession();
		session.setAppTraceEnabled(appTraceEnabled);
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// TraceOutput prints to System.out, so swapping it captures every trace line, and
		// autoflush keeps none of them buffered.
		System.setOut(new PrintStream(trace, true));
		try {
			DDUtils.debugTrace(session, "menu 10 entered");
			DDUtils.errorTrace(session, "host timed out");
		} finally {
			// Restoring in finally keeps later output going to the console even when a trace call
			// throws.
			System.setOut(out);
		}
		return trace.toString();
	}

	@Test
	public void tracesAtTheirLevelsOnlyWhenAppTraceIsOn() {
		String newline = System.lineSeparator();
		assertEquals("[trace 1] menu 10 entered" + newline + "[trace 4] host timed out" + newline, traceOf(true));
		assertEquals("", traceOf(false));
	}
}
