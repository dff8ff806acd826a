/*
 * Holds what was read about one SFA capable ECU: its features, secure mode and UID. The identifier
 * is fixed, while the other data is filled in later by the EcuIdentifierSfaUtil updates, which
 * match ECUs by address. The feature list stays unique by feature id because entries go through
 * addToFeatureIDList, which replaces an entry with an equal id. Equality, hash code and ordering
 * depend on the identifier alone.
 */
package com.torvatec.esys.domain.svt.sfa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.FeatureShortStatusTo;

/**
 * An SFA capable ECU with its features, its secure ECU mode and its ECU UID, as read from the
 * vehicle.
 */
public class EcuIdentifierSfa implements Comparable<EcuIdentifierSfa> {

	private final EcuIdentifier ecuIdentifier;

	/**
	 * Each feature id appears at most once when entries are added through addToFeatureIDList. The
	 * getter hands out this live list.
	 */
	private final List<FeatureId> featureIDList = new ArrayList<>();

	private SecureEcuModeEto secureEcuMode;

	private EcuUidCto ecuUid;

	public EcuIdentifierSfa(EcuIdentifier ecuIdentifier) {
		this.ecuIdentifier = ecuIdentifier;
	}

	/**
	 * Copy with its own feature list.
	 */
	public EcuIdentifierSfa(EcuIdentifierSfa other) {
		// The copy shares the identifier, mode and UID objects but gets a list of its own. The
		// FeatureId objects inside are the same references, so setStatus on one is seen by both
		// copies.
		this.ecuIdentifier = other.ecuIdentifier;
		this.featureIDList.addAll(other.featureIDList);
		this.secureEcuMode = other.secureEcuMode;
		this.ecuUid = other.ecuUid;
	}

	public EcuIdentifier getEcuIdentifier() {
		return ecuIdentifier;
	}

	public List<FeatureId> getFeatureIDList() {
		return featureIDList;
	}

	/**
	 * Adds the feature, or replaces the entry of the same id (so its status is updated).
	 */
	public void addToFeatureIDList(FeatureId feature) {
		// indexOf uses FeatureId equality, which compares the id only. For example, adding
		// 0x000123 with status "B" to a list holding 0x000123 with status "A" replaces it at the
		// same position, so the order is kept.
		int index = featureIDList.indexOf(feature);
		if (index < 0) {
			featureIDList.add(feature);
		} else {
			featureIDList.set(index, feature);
		}
	}

	public void addToFeatureIDList(FeatureShortStatusTo status) {
		// The feature status is stored as its String.valueOf text.
		addToFeatureIDList(new FeatureId(status.getFeatureIdCto().getValue(), String.valueOf(status.getFeatureStatusEto())));
	}

	public void addToFeatureIDList(FeatureLongStatusCto status) {
		addToFeatureIDList(new FeatureId(status.getFeatureId().getValue(), String.valueOf(status.getFeatureStatus())));
	}

	public SecureEcuModeEto getSecureEcuMode() {
		return secureEcuMode;
	}

	public void setSecureEcuMode(SecureEcuModeEto secureEcuMode) {
		this.secureEcuMode = secureEcuMode;
	}

	public EcuUidCto getEcuUid() {
		return ecuUid;
	}

	public void setEcuUid(EcuUidCto ecuUid) {
		this.ecuUid = ecuUid;
	}

	public static List<EcuIdentifierSfa> getSortedEcuIdentifierSfaList(List<EcuIdentifierSfa> list) {
		// Sorts a new copy by address, then base variant; the given list stays untouched.
		List<EcuIdentifierSfa> sorted = new ArrayList<>(list);
		Collections.sort(sorted);
		return sorted;
	}

	public static List<FeatureId> getSortedFeatureIDList(List<FeatureId> list) {
		// Sorts a new copy by numeric feature id; the given list stays untouched.
		List<FeatureId> sorted = new ArrayList<>(list);
		Collections.sort(sorted);
		return sorted;
	}

	@Override
	public int compareTo(EcuIdentifierSfa o) {
		return ecuIdentifier.compareTo(o.ecuIdentifier);
	}

	/**
	 * Entries are the same when their ECUs are.
	 */
	@Override
	public boolean equals(Object obj) {
		// Features, mode and UID are ignored, so equality stays consistent with hashCode and
		// compareTo.
		return obj instanceof EcuIdentifierSfa && ((EcuIdentifierSfa) obj).ecuIdentifier.equals(ecuIdentifier);
	}

	@Override
	public int hashCode() {
		return ecuIdentifier.hashCode();
	}

	@Override
	public String toString() {
		// Example: "ABC [0x12]" on its own, and each part that is set is appended after " - ".
		StringBuilder sb = new StringBuilder(ecuIdentifier.toString());
		if (secureEcuMode != null) {
			sb.append(" - ").append(secureEcuMode);
		}
		if (ecuUid != null) {
			sb.append(" - UID ").append(ecuUid.getEcuUid());
		}
		return sb.toString();
	}
}
