package com.torvatec.psdz.api.impl.api.internal.logging;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Logs an API call that ended with a throwable, together with its arguments and the throwable.
 */
public class ThrowableLogger {

	private final ApiCall mCall;

	public ThrowableLogger(ProceedingJoinPoint pJoinPoint) {
		mCall = new ApiCall(pJoinPoint);
	}

	public void log(Throwable pThrowable) {
		long duration = CallTimes.finish();
		mCall.getLogger().error("API call " + mCall.getMethod() + "(" + mCall.getArguments() + ") failed after "
				+ duration + " ms", pThrowable);
	}
}
