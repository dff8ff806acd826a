/*
 * Serializable wrapper around a list of per-pair NCD infos, kept as passed.
 */
package com.torvatec.psdz.api.data.securecoding;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * NCD status of each CAFD/bootloader pair that a vehicle order can lead to.
 */
public class CheckNcdInfoForBtldCafdCombiResultEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<NcdInfoForBtldCafdCombiEto> mNcdInfos;

	public CheckNcdInfoForBtldCafdCombiResultEto(List<NcdInfoForBtldCafdCombiEto> pNcdInfos) {
		mNcdInfos = pNcdInfos;
	}

	public List<NcdInfoForBtldCafdCombiEto> getNcdInfos() {
		return mNcdInfos;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// The getClass comparison means a subclass instance never equals an instance of this
		// class.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		CheckNcdInfoForBtldCafdCombiResultEto other = (CheckNcdInfoForBtldCafdCombiResultEto) pObj;
		// List equality depends on order: the same infos in another order make the results
		// unequal.
		return Objects.equals(mNcdInfos, other.mNcdInfos);
	}

	@Override
	public int hashCode() {
		// Objects.hash over the one list, so equal lists give equal hashes.
		return Objects.hash(mNcdInfos);
	}

	@Override
	public String toString() {
		return "CheckNcdInfoForBtldCafdCombiResultEto [" + "mNcdInfos=" + mNcdInfos + "]";
	}
}
