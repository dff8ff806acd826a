/*
 * Wraps a map from CAFD id to NCD status, stored as passed, and answers whether any CAFD lacks an
 * NCD.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * NCD status per CAFD of a TAL.
 */
public class CheckNcdAvailabilityResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<SGBMID, NcdStatusEto> mDetailedNcdStatus;

	public CheckNcdAvailabilityResultCto(Map<SGBMID, NcdStatusEto> pDetailedNcdStatus) {
		mDetailedNcdStatus = pDetailedNcdStatus;
	}

	public Map<SGBMID, NcdStatusEto> getDetailedNcdStatus() {
		return mDetailedNcdStatus;
	}

	/**
	 * @return true if every CAFD has an NCD
	 */
	public boolean isEachNcdAvailable() {
		// Only NO_NCD counts as missing, so UNSIGNED or CPS_INVALID entries still give true. An
		// empty map gives true, and a null map makes this throw NullPointerException.
		return !mDetailedNcdStatus.containsValue(NcdStatusEto.NO_NCD);
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		CheckNcdAvailabilityResultCto other = (CheckNcdAvailabilityResultCto) pObj;
		// Delegates to Map.equals, so two results are equal when they hold the same entries,
		// whatever the map implementation or iteration order.
		return Objects.equals(mDetailedNcdStatus, other.mDetailedNcdStatus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDetailedNcdStatus);
	}

	@Override
	public String toString() {
		return "CheckNcdAvailabilityResultCto [" + "mDetailedNcdStatus=" + mDetailedNcdStatus + "]";
	}
}
