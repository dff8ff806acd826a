package com.torvatec.esys.domain.sfa;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

import com.google.gson.GsonBuilder;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Base of the SFA logics: every status line goes to the progress monitor and to the debug log.
 */
public abstract class AbstractSfaLogic {

	private final IProgress progressMonitor;

	private final Logger logger;

	protected AbstractSfaLogic(IProgress monitor, Logger logger) {
		this.progressMonitor = monitor;
		this.logger = logger;
	}

	public IProgress getIProgress() {
		return progressMonitor;
	}

	public void printStatus(String message) {
		progressMonitor.beginTask(message);
		logger.log(Log.DEBUG, message);
	}

	public void printStatus(String msgId, Object[] params) {
		progressMonitor.beginTask(msgId, params);
		logger.log(Log.DEBUG, Messages.getString(msgId, params, 3));
	}

	/**
	 * Prints each failure on a line of its own; null or empty prints nothing.
	 */
	protected void writeFailuresIntoStatus(Collection<?> failures) {
		if (failures == null || failures.isEmpty()) {
			return;
		}
		printStatus(Messages.getString("D006", new Object[] { failures.size() }, 3));
		for (Object failure : failures) {
			printStatus(String.valueOf(failure));
		}
	}

	/**
	 * Keeps only the tokens for the selected ECUs.
	 * 
	 * @param msgId message printed when no token is left
	 * @return true if no token is left
	 */
	protected boolean filterSecureTokens(Set<ECUIdentifierCto> ecus, Set<SecureTokenEto> tokens, String msgId) {
		if (tokens == null || tokens.isEmpty()) {
			printStatus(Messages.getString(msgId));
			return true;
		}
		Iterator<SecureTokenEto> iterator = tokens.iterator();
		while (iterator.hasNext()) {
			SecureTokenEto token = iterator.next();
			if (!containsEcu(ecus, token.getEcuIdentifier())) {
				printStatus(Messages.getString("D007", new Object[] { token.getEcuIdentifier(), token.getFeatureId() }, 3));
				iterator.remove();
			}
		}
		if (tokens.isEmpty()) {
			printStatus(Messages.getString(msgId));
			return true;
		}
		return false;
	}

	/**
	 * ECUs are the same when their diagnosis addresses are; the base variant of a token's ECU may be
	 * empty.
	 */
	private static boolean containsEcu(Set<ECUIdentifierCto> ecus, ECUIdentifierCto ecu) {
		if (ecu == null) {
			return false;
		}
		for (ECUIdentifierCto selected : ecus) {
			if (selected.getDiagAddress().equals(ecu.getDiagAddress())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves the fetched token package as JSON.
	 */
	protected void saveResponseFile(String savePath, FetchCalculationSecureTokensResultCto fetchResult) throws EsysException {
		if (savePath == null || fetchResult == null) {
			return;
		}
		File file = new File(savePath);
		if (file.getAbsoluteFile().getParentFile() != null) {
			EsysFileUtils.makeDirsIfNotExist(file.getAbsoluteFile().getParentFile());
		}
		String json = new GsonBuilder().setPrettyPrinting().create().toJson(fetchResult);
		EsysFileUtils.saveFileEncodingUTF8(file, json);
		printStatus(Messages.getString("C687", new Object[] { file.getAbsolutePath() }, 3));
	}
}
