package com.torvatec.esys.domain.sfa;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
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
		logger.log(Log.DEBUG, Messages.getString(msgId, params, Messages.GUI_MSG_SHORT));
	}

	/**
	 * Prints each failure on a line of its own; null or empty prints nothing.
	 */
	protected void writeFailuresIntoStatus(Collection<?> failures) {
		if (failures == null || failures.isEmpty()) {
			return;
		}
		printStatus(Messages.getString("D006", new Object[] { failures.size() }, Messages.GUI_MSG_SHORT));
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
				printStatus(Messages.getString("D007", new Object[] { token.getEcuIdentifier(), token.getFeatureId() }, Messages.GUI_MSG_SHORT));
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
	 * Saves the fetched token package as a token set file, the format the token file readers read
	 * (one "SecureTokens" entry per ECU address and feature, with its status and token).
	 */
	protected void saveResponseFile(String savePath, FetchCalculationSecureTokensResultCto fetchResult) throws EsysException {
		if (savePath == null || fetchResult == null) {
			return;
		}
		File file = new File(savePath);
		if (file.getAbsoluteFile().getParentFile() != null) {
			EsysFileUtils.makeDirsIfNotExist(file.getAbsoluteFile().getParentFile());
		}
		JsonObject tokenSet = new JsonObject();
		tokenSet.addProperty("TokenOverallStatus", String.valueOf(fetchResult.getTokenOverallStatusEto()));
		tokenSet.addProperty("TokenPackageReference", fetchResult.getTokenPackageReference());
		tokenSet.addProperty("FeatureSetReference", fetchResult.getFeatureSetReference());
		Map<String, JsonObject> entries = new LinkedHashMap<>();
		for (DetailedStatusCto status : fetchResult.getDetailedStatus()) {
			tokenEntry(entries, status.getDiagAddressCto(), status.getFeatureIdCto()).addProperty("DetailedStatus", String.valueOf(status.getTokenDetailedStatusEto()));
		}
		for (SecureTokenEto token : fetchResult.getSecureTokens()) {
			JsonObject entry = tokenEntry(entries, token.getEcuIdentifier().getDiagAddress(), token.getFeatureId());
			entry.addProperty("TokenId", token.getTokenId());
			entry.addProperty("SerializedSecureToken", token.getSerializedSecureToken());
		}
		JsonArray tokens = new JsonArray();
		entries.values().forEach(tokens::add);
		tokenSet.add(SfaJsonUtils.KEY_TOKENS, tokens);
		String json = new GsonBuilder().setPrettyPrinting().create().toJson(tokenSet);
		EsysFileUtils.saveFileEncodingUTF8(file, json);
		printStatus(Messages.getString("C687", new Object[] { file.getAbsolutePath() }, Messages.GUI_MSG_SHORT));
	}

	private static JsonObject tokenEntry(Map<String, JsonObject> entries, DiagAddressCto address, FeatureIdCto featureId) {
		return entries.computeIfAbsent(address.getOffsetAsInt() + "/" + featureId.getValue(), key -> {
			JsonObject entry = new JsonObject();
			entry.addProperty(SfaJsonUtils.KEY_DIAG_ADDRESS, String.format("0x%02X", address.getOffsetAsInt()));
			entry.addProperty(SfaJsonUtils.KEY_FEATURE_ID, String.format("0x%06X", featureId.getValue()));
			return entry;
		});
	}
}
