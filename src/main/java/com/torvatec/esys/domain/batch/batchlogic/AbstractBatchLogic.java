package com.torvatec.esys.domain.batch.batchlogic;

import java.io.PrintWriter;
import java.util.List;

import org.apache.log4j.Logger;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.IEsysException;
import com.torvatec.esys.domain.batch.BatchLogger;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.svt.SvtLogicExtended;

/**
 * Base of the batch commands. Console lines go to the output writer (if any) and are collected in
 * the console buffer, which the batch runner prints or returns to its client.
 */
public abstract class AbstractBatchLogic implements BatchLogger {

	private final PrintWriter out;

	private final StringBuilder console;

	private final Logger logger;

	protected AbstractBatchLogic(PrintWriter out, StringBuilder console, Logger logger) {
		this.out = out;
		this.console = console;
		this.logger = logger;
	}

	/**
	 * @param msg the line
	 * @param writeToLog true: the line also goes to the log file
	 */
	@Override
	public void logConsole(String msg, boolean writeToLog) {
		if (writeToLog) {
			logger.info(msg);
		}
		if (console != null) {
			console.append(msg).append(System.lineSeparator());
		}
		if (out != null) {
			out.println(msg);
			out.flush();
		}
	}

	/**
	 * Writes the message to the log file and the console.
	 */
	@Override
	public void log(String msg) {
		logConsole(msg, true);
	}

	/**
	 * Writes the error text to the console and the error with its stack to the log file.
	 */
	@Override
	public void log(Throwable throwable) {
		String text;
		if (throwable instanceof IEsysException) {
			text = ((IEsysException) throwable).getLocalizedGuiMessage();
		} else {
			text = throwable.getLocalizedMessage();
		}
		if (text == null) {
			text = throwable.getClass().getName();
		}
		logger.error(text, throwable);
		logConsole(text, false);
		if (throwable.getCause() != null && throwable.getCause() != throwable && throwable.getCause().getLocalizedMessage() != null) {
			logConsole("  " + throwable.getCause().getLocalizedMessage(), false);
		}
	}

	/**
	 * Prints the warnings that were collected while the SVT was read or filled.
	 * 
	 * @return WARNING if there were any, else OK (also for no SVT)
	 */
	protected IBatchReturnCode logInternalSvtWarnings(SvtLogicExtended svtLogic) {
		if (svtLogic == null) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		List<String> warnings = svtLogic.getInternalWarnings();
		if (warnings.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		for (String warning : warnings) {
			logConsole(warning, true);
		}
		return StandardBatchReturnCode.RETURNCODE_WARNING;
	}

	/**
	 * Prints the error and turns it into the batch return code: a warning-marked exception gives
	 * WARNING, any other EXCEPTION.
	 */
	public IBatchReturnCode handleException(Exception e) {
		log(e);
		if (e instanceof EsysException && ((EsysException) e).isBatchWarning()) {
			return StandardBatchReturnCode.RETURNCODE_WARNING;
		}
		return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
	}
}
