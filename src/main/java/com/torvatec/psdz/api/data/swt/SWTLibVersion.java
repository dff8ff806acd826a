/*
 * Immutable four-part version value made of major, minor, patch and an index. Two versions are
 * equal only when all four numbers match. No ordering is defined, so callers that need a
 * newer-or-older check must compare the parts themselves.
 */
package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;
import java.util.Objects;

/**
 * Version of the SWT library of an ECU.
 */
public class SWTLibVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mMajorVersion;
	private final int mMinorVersion;
	private final int mPatchNumber;
	private final int mIndex;

	public SWTLibVersion(int pMajorVersion, int pMinorVersion, int pPatchNumber, int pIndex) {
		mMajorVersion = pMajorVersion;
		mMinorVersion = pMinorVersion;
		mPatchNumber = pPatchNumber;
		mIndex = pIndex;
	}

	public int getMajorVersion() {
		return mMajorVersion;
	}

	public int getMinorVersion() {
		return mMinorVersion;
	}

	public int getPatchNumber() {
		return mPatchNumber;
	}

	public int getIndex() {
		return mIndex;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTLibVersion other = (SWTLibVersion) pObj;
		// All four parts must match; for example, 1.2.3 with index 0 and 1.2.3 with index 1 are
		// different versions.
		return mMajorVersion == other.mMajorVersion
				&& mMinorVersion == other.mMinorVersion
				&& mPatchNumber == other.mPatchNumber
				&& mIndex == other.mIndex;
	}

	@Override
	public int hashCode() {
		// The hash uses the same four fields as equals, so equal versions land in the same hash
		// bucket.
		return Objects.hash(mMajorVersion, mMinorVersion, mPatchNumber, mIndex);
	}

	@Override
	public String toString() {
		return "SWTLibVersion [" + "mMajorVersion=" + mMajorVersion + ", mMinorVersion=" + mMinorVersion + ", mPatchNumber=" + mPatchNumber + ", mIndex=" + mIndex + "]";
	}
}
