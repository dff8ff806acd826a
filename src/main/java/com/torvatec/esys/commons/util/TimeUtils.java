package com.torvatec.esys.commons.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time stamps and waiting.
 */
public final class TimeUtils {

	/** Environment variable of reproducible builds: seconds since 1970-01-01 UTC. */
	public static final String SOURCE_DATE_EPOCH = "SOURCE_DATE_EPOCH";

	private TimeUtils() {
	}

	/**
	 * @param pattern a {@link SimpleDateFormat} pattern, e.g. "yyyyMMdd_HHmmss"
	 * @return the current time in that pattern
	 */
	public static String getTimestamp(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * Waits; an interrupt ends the wait early and stays set on the thread.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * @return true if the environment variable SOURCE_DATE_EPOCH holds a non-negative number of
	 *         seconds
	 */
	public static boolean isSourceDateEpochValid() {
		String value = System.getenv(SOURCE_DATE_EPOCH);
		if (value == null) {
			return false;
		}
		try {
			return Long.parseLong(value.trim()) >= 0;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
}
