package com.torvatec.psdz.common.base;

import org.apache.log4j.Logger;

/**
 * Creates the log4j logger of the calling class.
 */
public final class LoggerFactory {

	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	private LoggerFactory() {
	}

	/**
	 * @return the logger named after the class that calls this method
	 */
	public static Logger create() {
		return Logger.getLogger(WALKER.getCallerClass());
	}
}
