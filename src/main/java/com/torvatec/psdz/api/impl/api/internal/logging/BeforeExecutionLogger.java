package com.torvatec.psdz.api.impl.api.internal.logging;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Logs the start of an API call with its arguments. The start time is kept for the
 * {@link AfterExecutionLogger} of the same call on this thread.
 */
public class BeforeExecutionLogger {

	private final ApiCall mCall;

	public BeforeExecutionLogger(ProceedingJoinPoint pJoinPoint) {
		mCall = new ApiCall(pJoinPoint);
	}

	public void log() {
		CallTimes.start();
		if (mCall.getLogger().isDebugEnabled()) {
			mCall.getLogger().debug("API call " + mCall.getMethod() + "(" + mCall.getArguments() + ") started");
		} else {
			mCall.getLogger().info("API call " + mCall.getMethod() + " started");
		}
	}
}
