/*
 * Gives certificate workflow subclasses one reporting path: each status line goes to the shared
 * progress monitor as a new task and to the subclass's logger at DEBUG level.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AbstractCertLogic {

	private final IProgress progressMonitor;
	private final Logger logger;
	
	protected AbstractCertLogic(IProgress monitor, Logger logger) {
		this.progressMonitor = monitor;
		this.logger = logger;
	}

	public IProgress getIProgress() {
		return this.progressMonitor;
	}
	
	public void printStatus(String message) {
		this.progressMonitor.beginTask(message);
		logger.log(Log.DEBUG, message);
	}

	/**
	 * The monitor gets the message key and parameters unresolved, while the log gets the short GUI
	 * text that Messages builds from them.
	 */
	public void printStatus(String msgId, Object[] params) {
		this.progressMonitor.beginTask(msgId, params);
		logger.log(Log.DEBUG, Messages.getString(msgId, params, Messages.GUI_MSG_SHORT));
	}

	
	/**
	 * A null or empty set prints nothing; otherwise the failures are formatted into one string and
	 * reported like any other status.
	 */
	public void handleEcuFailureResponseCto(Set<EcuFailureResponseCto> failureSet) {
		if (null != failureSet && !failureSet.isEmpty()) {
			String failureString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failureSet);
			printStatus(failureString);
		}
	}
}
