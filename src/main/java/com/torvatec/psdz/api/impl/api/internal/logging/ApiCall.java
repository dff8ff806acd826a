package com.torvatec.psdz.api.impl.api.internal.logging;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.CodeSignature;

/**
 * What the API loggers need from a join point: the logger of the facade class, the method name
 * and the arguments named as the signature names them.
 */
final class ApiCall {

	private final Logger mLogger;

	private final String mMethod;

	private final ProceedingJoinPoint mJoinPoint;

	ApiCall(ProceedingJoinPoint pJoinPoint) {
		mJoinPoint = pJoinPoint;
		Signature signature = pJoinPoint.getSignature();
		mLogger = Logger.getLogger(signature.getDeclaringTypeName());
		mMethod = signature.getDeclaringType().getSimpleName() + "." + signature.getName();
	}

	Logger getLogger() {
		return mLogger;
	}

	String getMethod() {
		return mMethod;
	}

	/**
	 * The arguments as "name=value" pairs, e.g. "pFA=FA[...], pFlag=true". Arrays print their
	 * elements.
	 */
	String getArguments() {
		Object[] args = mJoinPoint.getArgs();
		String[] names = null;
		if (mJoinPoint.getSignature() instanceof CodeSignature) {
			names = ((CodeSignature) mJoinPoint.getSignature()).getParameterNames();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				text.append(", ");
			}
			if (names != null && i < names.length) {
				text.append(names[i]).append('=');
			}
			text.append(toText(args[i]));
		}
		return text.toString();
	}

	private static String toText(Object pValue) {
		if (pValue instanceof Object[]) {
			return Arrays.deepToString((Object[]) pValue);
		}
		if (pValue instanceof byte[]) {
			return "byte[" + ((byte[]) pValue).length + "]";
		}
		return String.valueOf(pValue);
	}
}
