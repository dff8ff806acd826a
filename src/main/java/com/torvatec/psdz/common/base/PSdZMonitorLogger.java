package com.torvatec.psdz.common.base;

import org.apache.log4j.Logger;

/**
 * Gives the monitor logger, a separate category for the versions, timings and milestones of a
 * session.
 */
public final class PSdZMonitorLogger {

	public static final String LOGGER_NAME = "PSdZMonitor";

	private PSdZMonitorLogger() {
	}

	public static Logger getLogger() {
		return Logger.getLogger(LOGGER_NAME);
	}
}
