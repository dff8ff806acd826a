/*
 * Static helpers for lists of EcuIdentifierSfa. Some turn the list into the PSDZ identifier forms
 * needed for requests; others copy features, modes and UIDs read from the vehicle onto matching
 * list entries. The update methods index the list by diagnosis address through byAddress, match
 * incoming results by address only and skip ECUs that are not listed. addEcuUidToModel is the only
 * method here that sends a request over the vehicle connection. The two mode queries treat an ECU
 * whose mode was never set like any other mode that does not match.
 */
package com.torvatec.esys.domain.svt.sfa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Conversions and updates of lists of {@link EcuIdentifierSfa}.
 */
public final class EcuIdentifierSfaUtil {

	/** UID of an ECU whose UID could not be read. */
	public static final String UNKNOWN_UID = "Unknown";

	private EcuIdentifierSfaUtil() {
	}

	public static Set<ECUIdentifierCto> getECUIdentifierCtoSet(List<EcuIdentifierSfa> ecuList) {
		// A HashSet, so the order of ecuList is not kept.
		Set<ECUIdentifierCto> result = new HashSet<>();
		for (EcuIdentifierSfa ecu : ecuList) {
			result.add(ecu.getEcuIdentifier().createPsdzCtoObject());
		}
		return result;
	}

	public static List<ECUIdentifier> getECUIdentifierList(List<EcuIdentifierSfa> ecuList) {
		// Unlike the set above, this keeps list order and one entry per list element.
		List<ECUIdentifier> result = new ArrayList<>();
		for (EcuIdentifierSfa ecu : ecuList) {
			result.add(ecu.getEcuIdentifier().createPsdzObject());
		}
		return result;
	}

	/**
	 * @return ECU to UID; an ECU without read UID maps to {@value #UNKNOWN_UID}
	 */
	public static Map<ECUIdentifierCto, EcuUidCto> getECUIdentifierEcuUidMap(List<EcuIdentifierSfa> ecuList) {
		// The LinkedHashMap keeps list order. An ECU whose UID was never read gets a fresh
		// EcuUidCto holding UNKNOWN_UID, so every listed ECU has a value.
		Map<ECUIdentifierCto, EcuUidCto> result = new LinkedHashMap<>();
		for (EcuIdentifierSfa ecu : ecuList) {
			EcuUidCto uid = ecu.getEcuUid() == null ? new EcuUidCto(UNKNOWN_UID) : ecu.getEcuUid();
			result.put(ecu.getEcuIdentifier().createPsdzCtoObject(), uid);
		}
		return result;
	}

	private static Map<Integer, EcuIdentifierSfa> byAddress(List<EcuIdentifierSfa> ecuList) {
		// When two entries share an address, the later one overwrites the earlier, so only it gets
		// updated.
		Map<Integer, EcuIdentifierSfa> result = new HashMap<>();
		for (EcuIdentifierSfa ecu : ecuList) {
			result.put(ecu.getEcuIdentifier().getOffsetAsInt(), ecu);
		}
		return result;
	}

	/**
	 * Replaces the features of the ECUs of the list with the read feature status.
	 */
	public static void addFeatureIDsToModel(Set<FeatureLongStatusCto> featureStatus, List<EcuIdentifierSfa> ecuList) {
		// Null leaves all features untouched. A non-null but empty set, by contrast, clears the
		// features of every listed ECU.
		if (featureStatus == null) {
			return;
		}
		Map<Integer, EcuIdentifierSfa> ecus = byAddress(ecuList);
		// Clearing before adding makes features absent from the new read disappear. A listed ECU
		// with no status at all is left with an empty list.
		ecus.values().forEach(ecu -> ecu.getFeatureIDList().clear());
		for (FeatureLongStatusCto status : featureStatus) {
			// Matched by address only; statuses for ECUs that are not listed are dropped.
			EcuIdentifierSfa ecu = ecus.get(status.getECUIdentifierCto().getDiagAddress().getOffsetAsInt());
			if (ecu != null) {
				// Going through addToFeatureIDList means that if one id arrives twice, the last
				// status is kept.
				ecu.addToFeatureIDList(status);
			}
		}
	}

	public static void addSecureEcuMode(Map<ECUIdentifierCto, SecureEcuModeEto> modes, List<EcuIdentifierSfa> ecuList) {
		// A null map means no modes were read, so every ECU keeps its current mode.
		if (modes == null) {
			return;
		}
		Map<Integer, EcuIdentifierSfa> ecus = byAddress(ecuList);
		for (Map.Entry<ECUIdentifierCto, SecureEcuModeEto> entry : modes.entrySet()) {
			EcuIdentifierSfa ecu = ecus.get(entry.getKey().getDiagAddress().getOffsetAsInt());
			if (ecu != null) {
				ecu.setSecureEcuMode(entry.getValue());
			}
		}
	}

	/**
	 * Reads the ECU UIDs from the vehicle and adds them to the ECUs of the list.
	 */
	public static void addEcuUidToModel(SVT svt, List<EcuIdentifierSfa> ecuList, IProgress progress) throws EsysException {
		// An empty list returns before any request is sent to the vehicle.
		if (ecuList.isEmpty()) {
			return;
		}
		GenericPsdzResult<ReadEcuUidResultCto> result = PsdzSecurityManagement.getInstance().readEcuUid(PsdzConnection.getConnection(),
				getECUIdentifierCtoSet(ecuList), svt);
		ReadEcuUidResultCto uids = result.getResultObject();
		// Without a result object nothing is changed.
		if (uids == null) {
			return;
		}
		// Failures are shown as a progress task text, and only when a progress is given. UIDs of
		// the ECUs that did answer are still applied.
		if (uids.getFailureResponse() != null && !uids.getFailureResponse().isEmpty() && progress != null) {
			progress.beginTask(PsdzEtoCtoUtil.handleEcuFailureResponseCto(uids.getFailureResponse()));
		}
		if (uids.getEcuUids() != null) {
			Map<Integer, EcuIdentifierSfa> ecus = byAddress(ecuList);
			for (Map.Entry<ECUIdentifierCto, EcuUidCto> entry : uids.getEcuUids().entrySet()) {
				// An ECU that answered but is not in the list is skipped.
				EcuIdentifierSfa ecu = ecus.get(entry.getKey().getDiagAddress().getOffsetAsInt());
				if (ecu != null) {
					ecu.setEcuUid(entry.getValue());
				}
			}
		}
	}

	/**
	 * @return true if the list is not empty and every ECU is known to be in engineering mode
	 */
	public static boolean areEcusInEngineeringMode(List<EcuIdentifierSfa> ecuList) {
		// A null or empty list answers false, not true.
		if (ecuList == null || ecuList.isEmpty()) {
			return false;
		}
		for (EcuIdentifierSfa ecu : ecuList) {
			// An ECU whose mode was never set has null here and so counts as not being in
			// engineering mode.
			if (ecu.getSecureEcuMode() != SecureEcuModeEto.ENGINEERING) {
				return false;
			}
		}
		return true;
	}

	public static List<EcuIdentifierSfa> getEcusNotInFieldMode(List<EcuIdentifierSfa> ecuList) {
		List<EcuIdentifierSfa> result = new ArrayList<>();
		for (EcuIdentifierSfa ecu : ecuList) {
			// A null mode counts as not FIELD. For example, modes [FIELD, ENGINEERING, null]
			// return the last two ECUs.
			if (ecu.getSecureEcuMode() != SecureEcuModeEto.FIELD) {
				result.add(ecu);
			}
		}
		return result;
	}
}
