/*
 * Holds a map from CAFD SGBMID to NcdStatus and reports whether any entry is NO_NCD.
 */
package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Map;

/**
 * NCD status per CAFD.
 */
public class CheckNcdAvailabilityResult {

	private final Map<SGBMID, NcdStatus> mDetailedNcdStatus;

	public CheckNcdAvailabilityResult(Map<SGBMID, NcdStatus> pDetailedNcdStatus) {
		mDetailedNcdStatus = pDetailedNcdStatus;
	}

	public Map<SGBMID, NcdStatus> getDetailedNcdStatus() {
		return mDetailedNcdStatus;
	}

	/**
	 * @return true if every CAFD has an NCD
	 */
	public boolean isEachNcdAvailable() {
		// UNSIGNED and CPS_INVALID count as available, and an empty map gives true; the map is
		// stored as passed in.
		return !mDetailedNcdStatus.containsValue(NcdStatus.NO_NCD);
	}

	@Override
	public String toString() {
		return "CheckNcdAvailabilityResult [mDetailedNcdStatus=" + mDetailedNcdStatus + "]";
	}
}
