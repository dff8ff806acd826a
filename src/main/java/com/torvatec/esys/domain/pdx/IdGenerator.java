package com.torvatec.esys.domain.pdx;

/**
 * Makes ids for ODX elements that are unique within the running program: the current time in
 * milliseconds, raised by one where two ids would fall in the same millisecond.
 */
public final class IdGenerator {

	private static long sLast;

	private IdGenerator() {
	}

	public static synchronized String getTimeBasedId() {
		long now = System.currentTimeMillis();
		sLast = Math.max(now, sLast + 1);
		return "ID_" + Long.toString(sLast, 36).toUpperCase();
	}
}
