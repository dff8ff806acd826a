package com.torvatec.psdz.api.impl.api.internal.logging;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Start times of the API calls running on the current thread. API calls may nest (one facade
 * calling another), so the times form a stack.
 */
final class CallTimes {

	private static final ThreadLocal<Deque<Long>> STARTS = ThreadLocal.withInitial(ArrayDeque::new);

	private CallTimes() {
	}

	static void start() {
		STARTS.get().push(Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Ends the innermost call and returns its duration in ms; 0 if no start was recorded.
	 */
	static long finish() {
		Long start = STARTS.get().poll();
		return start == null ? 0L : System.currentTimeMillis() - start.longValue();
	}
}
