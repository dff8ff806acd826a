/*
 * Static helpers that copy data read from the vehicle onto a list of EcuIdentifierCert. Each
 * update first indexes the list by diagnosis address through byAddress. It then matches every
 * incoming result by address only, ignoring base variant, and skips results whose ECU is not in
 * the list. addEcuUidToModel is the only method here that sends a request over the vehicle
 * connection; the others apply results that were read elsewhere. A null result collection leaves
 * the list unchanged.
 */
package com.torvatec.esys.domain.svt.cert;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Conversions and updates of lists of {@link EcuIdentifierCert}.
 */
public final class EcuIdentifierCertUtil {

	private EcuIdentifierCertUtil() {
	}

	/**
	 * Builds the request set for the vehicle call; being a HashSet, it does not keep the order of
	 * ecuList.
	 */
	public static Set<ECUIdentifierCto> getECUIdentifierCtoSet(List<EcuIdentifierCert> ecuList) {
		Set<ECUIdentifierCto> result = new HashSet<>();
		for (EcuIdentifierCert ecu : ecuList) {
			result.add(ecu.getEcuIdentifier().createPsdzCtoObject());
		}
		return result;
	}

	/**
	 * If two entries share an address, put overwrites the earlier one, so only the last of them is
	 * reachable and gets updated.
	 */
	private static Map<Integer, EcuIdentifierCert> byAddress(List<EcuIdentifierCert> ecuList) {
		Map<Integer, EcuIdentifierCert> result = new HashMap<>();
		for (EcuIdentifierCert ecu : ecuList) {
			result.put(ecu.getEcuIdentifier().getOffsetAsInt(), ecu);
		}
		return result;
	}

	public static void addSecureEcuMode(Map<ECUIdentifierCto, SecureEcuModeEto> modes, List<EcuIdentifierCert> ecuList) {
		// A null map means nothing was read; the ECUs keep their current mode.
		if (modes == null) {
			return;
		}
		Map<Integer, EcuIdentifierCert> ecus = byAddress(ecuList);
		modes.forEach((ecu, mode) -> {
			// Lookup by address only; an ECU reported by the vehicle but absent from the list is
			// ignored.
			EcuIdentifierCert cert = ecus.get(ecu.getDiagAddress().getOffsetAsInt());
			if (cert != null) {
				cert.setSecureEcuMode(mode);
			}
		});
	}

	/**
	 * Reads the ECU UIDs from the vehicle and adds them to the ECUs of the list.
	 */
	public static void addEcuUidToModel(List<EcuIdentifierCert> ecuList, SVT svt, IProgress progress) throws EsysException {
		// An empty list returns before any request is sent to the vehicle.
		if (ecuList.isEmpty()) {
			return;
		}
		ReadEcuUidResultCto uids = PsdzSecurityManagement.getInstance()
				.readEcuUid(PsdzConnection.getConnection(), getECUIdentifierCtoSet(ecuList), svt).getResultObject();
		// No result object means nothing was read, so the list is left as it was.
		if (uids == null) {
			return;
		}
		// Failures are shown as a progress task text, and only when a progress is given. UIDs of
		// the ECUs that did answer are still applied below.
		if (uids.getFailureResponse() != null && !uids.getFailureResponse().isEmpty() && progress != null) {
			progress.beginTask(PsdzEtoCtoUtil.handleEcuFailureResponseCto(uids.getFailureResponse()));
		}
		if (uids.getEcuUids() != null) {
			Map<Integer, EcuIdentifierCert> ecus = byAddress(ecuList);
			for (Map.Entry<ECUIdentifierCto, EcuUidCto> entry : uids.getEcuUids().entrySet()) {
				// An ECU that answered but is not in the list is skipped.
				EcuIdentifierCert cert = ecus.get(entry.getKey().getDiagAddress().getOffsetAsInt());
				if (cert != null) {
					cert.setEcuUid(entry.getValue());
				}
			}
		}
	}

	/**
	 * Takes the status of the memory objects from the check results.
	 */
	public static void addEcuDetailInfoToModel(Set<EcuSecCheckingResponseEto> results, List<EcuIdentifierCert> ecuList) {
		// A null set leaves every memory object list unchanged.
		if (results == null) {
			return;
		}
		Map<Integer, EcuIdentifierCert> ecus = byAddress(ecuList);
		for (EcuSecCheckingResponseEto result : results) {
			// A result without an ECU cannot be matched to an entry, so it is skipped.
			if (result.getEcu() == null) {
				continue;
			}
			EcuIdentifierCert cert = ecus.get(result.getEcu().getDiagAddress().getOffsetAsInt());
			if (cert != null) {
				// Replaces that ECU's four memory object entries; ECUs without a result keep their
				// earlier statuses.
				cert.setCheckingResult(result);
			}
		}
	}
}
