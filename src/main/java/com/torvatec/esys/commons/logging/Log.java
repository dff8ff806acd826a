package com.torvatec.esys.commons.logging;

import org.apache.log4j.Level;

/**
 * Log levels of the program: the log4j levels plus DEEP_TRACE, which lies below TRACE.
 */
public final class Log extends Level {

	private static final long serialVersionUID = 1L;

	public static final int DEEP_TRACE_INT = Level.TRACE_INT - 1000;

	public static final Level DEEP_TRACE = new Log(DEEP_TRACE_INT, "DEEP_TRACE", 7);

	private Log(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}

	/**
	 * Lets log4j configurations name the DEEP_TRACE level.
	 */
	public static Level toLevel(String sArg, Level defaultLevel) {
		if (sArg != null && sArg.trim().equalsIgnoreCase("DEEP_TRACE")) {
			return DEEP_TRACE;
		}
		return Level.toLevel(sArg, defaultLevel);
	}

	public static Level toLevel(int val, Level defaultLevel) {
		if (val == DEEP_TRACE_INT) {
			return DEEP_TRACE;
		}
		return Level.toLevel(val, defaultLevel);
	}
}
