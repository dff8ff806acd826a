package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.logging.ILogger;

/**
 * Output of a batch command: console lines and log entries.
 */
public interface BatchLogger extends ILogger {

	void log(String msg);

	void log(Throwable throwable);
}
