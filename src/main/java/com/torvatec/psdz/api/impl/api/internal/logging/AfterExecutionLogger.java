package com.torvatec.psdz.api.impl.api.internal.logging;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Logs the normal end of an API call with its duration.
 */
public class AfterExecutionLogger {

	private final ApiCall mCall;

	public AfterExecutionLogger(ProceedingJoinPoint pJoinPoint) {
		mCall = new ApiCall(pJoinPoint);
	}

	public void log() {
		long duration = CallTimes.finish();
		mCall.getLogger().info("API call " + mCall.getMethod() + " finished after " + duration + " ms");
	}
}
