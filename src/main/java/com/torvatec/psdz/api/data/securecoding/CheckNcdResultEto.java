/*
 * Serializable wrapper around the per-pair NCD infos of a TAL that can tell whether every pair is
 * signed.
 */
package com.torvatec.psdz.api.data.securecoding;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * NCD status of each CAFD/bootloader pair of a TAL.
 */
public class CheckNcdResultEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<DetailedNcdInfoEto> mDetailedNcdStatus;

	public CheckNcdResultEto(List<DetailedNcdInfoEto> pDetailedNcdStatus) {
		mDetailedNcdStatus = pDetailedNcdStatus;
	}

	public List<DetailedNcdInfoEto> getDetailedNcdStatus() {
		return mDetailedNcdStatus;
	}

	/**
	 * @return true if every pair has a signed NCD
	 */
	public boolean isEachNcdSigned() {
		// Stops at the first pair that is not SIGNED; for example, [SIGNED, UNSIGNED, SIGNED]
		// returns false on the second entry. An empty list returns true, and a null list or null
		// element throws NullPointerException.
		for (DetailedNcdInfoEto info : mDetailedNcdStatus) {
			if (info.getNcdStatus() != NcdStatusEto.SIGNED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		CheckNcdResultEto other = (CheckNcdResultEto) pObj;
		// Compares the lists in order, matching the list-based hash below.
		return Objects.equals(mDetailedNcdStatus, other.mDetailedNcdStatus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDetailedNcdStatus);
	}

	@Override
	public String toString() {
		return "CheckNcdResultEto [" + "mDetailedNcdStatus=" + mDetailedNcdStatus + "]";
	}
}
