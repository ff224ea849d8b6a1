package com.jaltatia.aps.sca.selfservice.ddlogging;

import com.jaltatia.sce.runtimecommon.SCESession;

/**
 * Writes messages to the session's trace output when application tracing is enabled.
 */
public class DDUtils {

    /**
     * Writes nothing when app tracing is off; a null session throws NullPointerException.
     */
    static public void debugTrace(SCESession callSession, String message) {

        if (callSession.isAppTraceEnabled()) {
            callSession.getTraceOutput().writeln(1, message);
        }
    }

    static public void errorTrace(SCESession callSession, String message) {

        if (callSession.isAppTraceEnabled()) {
            // Only the trace level, 4 instead of 1, differs from debugTrace.
            callSession.getTraceOutput().writeln(4, message);
        }
    }
}
