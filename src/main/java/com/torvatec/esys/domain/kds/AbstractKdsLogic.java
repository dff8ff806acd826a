/*
 * Provides shared helpers for KDS operations, built around one progress monitor and one logger.
 * Each status report goes to both. Subclasses can read the actual SVT, take the ECU at diagnostic
 * address 0x10 as the master, check and report public-key and failure results, and write an
 * offline secure-token request file. createRequestFile reports L001, builds a single-feature
 * request for the master ECU, saves it under a name made from the VIN and KDS id, then reports
 * L002.
 */
package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AbstractKdsLogic {

	private final IProgress progressMonitor;
	private final Logger logger;

	protected AbstractKdsLogic(IProgress monitor, Logger logger) {
		this.progressMonitor = monitor;
		this.logger = logger;
	}

	protected IProgress getIProgress() {
		return progressMonitor;
	}

	protected void printStatus(String message) {
		getIProgress().beginTask(message);
		this.logger.log(Log.DEBUG, message);
	}

	/**
	 * The monitor gets the message id and parameters, while the debug log gets the text resolved
	 * by Messages.getString in short GUI form.
	 */
	protected void printStatus(String msgId, Object[] params) {
		getIProgress().beginTask(msgId, params);
		this.logger.log(Log.DEBUG, Messages.getString(msgId, params, Messages.GUI_MSG_SHORT));
	}

	protected SVT getSvtIst() throws EsysException {
		SvtLogic logic = new SvtLogic();
		logic.readSvtActualEcu();
		return logic.getModelAsPsdz();
	}

	/**
	 * Throws IllegalArgumentException when the SVT has no ECU at 0x10; otherwise the identifier
	 * pairs that ECU's primary diagnostic address offset with its base variant.
	 */
	protected ECUIdentifierCto getMasterEcu(SVT svtIst) {
		ECU ecu = svtIst.getEcu(0x10);
		if (Objects.isNull(ecu)) {
			throw new IllegalArgumentException("ECU with diagAdr 0x10 was not found in actual SVT");
		}
		return new ECUIdentifierCto(new DiagAddressCto(ecu.getPrimaryDiagAddress()
																												.getOffsetAsInt()),
																ecu.getBaseVariant());
	}

	protected boolean isPublicKeyNotEmpty(Set<KdsPublicKeyResultCto> publicKeys,
			KdsIdCto kdsIdCto) {
		// An empty set reports C729 with the KDS id in hex and returns false; any non-empty set
		// returns true without a report.
		if (publicKeys.isEmpty()) {
			printStatus("C729",
									new Object[] { kdsIdCto.getAsHexString() });
			return false;
		}
		return true;
	}

	protected void handleFailure(KdsFailureResponseCto failure) {
		// A null failure is ignored; otherwise the text from PsdzEtoCtoUtil.handleKdsFailure is
		// shown under L006.
		if (Objects.nonNull(failure)) {
			printStatus("L006",
									new Object[] { PsdzEtoCtoUtil.handleKdsFailure(failure) });
		}
	}

	protected void createRequestFile(ECUIdentifierCto ecuMaster, FeatureRequestCto featureRequest,
			KdsIdCto kdsId, SVT svt) throws EsysException {
		// The same parameter array labels both the start (L001) and end (L002) reports.
		Object[] log = new Object[] { "CREATE_REQUEST_FILE" };
		printStatus("L001",
								log);

		Set<FeatureRequestCto> featureRequestSet =
				new HashSet<>();
		featureRequestSet.add(featureRequest);

		// The request holds exactly one entry: the master ECU mapped to a set containing only this
		// feature request.
		Map<ECUIdentifierCto, Set<FeatureRequestCto>> pEcuFeatureRequests = new HashMap<>();
		pEcuFeatureRequests.put(ecuMaster,
														featureRequestSet);
		VIN vin = VCMUtils.getVinFromVCM();
		SecureTokenRequestCto requestCto = new SecureTokenRequestCto(vin, pEcuFeatureRequests);

		RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
		// substring(2) drops the first two characters of the hex id because
		// getJsonRequestOfflineFilename writes its own "_0x" before the upper-cased id.
		File saveFile = KdsUtils.getJsonRequestOfflineFilename(vin.getVIN(),
																													 kdsId.getAsHexString()
																															  .substring(2));
		requestLogic.createKdsRequestFileDirectSecureTokenOffline(kdsId, svt,
																															requestCto, vin.getVIN(),
																															saveFile);
		printStatus("L002",
								log);
	}

}
