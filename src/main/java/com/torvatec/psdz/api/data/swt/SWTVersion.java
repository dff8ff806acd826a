/*
 * Immutable pair of an SWTLibVersion and an LHNumber. Equality and hash delegate to those two
 * values, so two instances are equal when their library versions match field by field and their
 * LHNumber objects are equal by their own equals.
 */
package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;
import java.util.Objects;

/**
 * SWT version of an ECU: library version and specification number.
 */
public class SWTVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	private final SWTLibVersion mSWTLibVersion;
	private final LHNumber mLHnumber;

	public SWTVersion(SWTLibVersion pSWTLibVersion, LHNumber pLHnumber) {
		mSWTLibVersion = pSWTLibVersion;
		mLHnumber = pLHnumber;
	}

	public SWTLibVersion getSWTLibVersion() {
		return mSWTLibVersion;
	}

	public LHNumber getLHnumber() {
		return mLHnumber;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTVersion other = (SWTVersion) pObj;
		// Either part may be null; Objects.equals makes two null parts match.
		return Objects.equals(mSWTLibVersion, other.mSWTLibVersion)
				&& Objects.equals(mLHnumber, other.mLHnumber);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mSWTLibVersion, mLHnumber);
	}

	@Override
	public String toString() {
		return "SWTVersion [" + "mSWTLibVersion=" + mSWTLibVersion + ", mLHnumber=" + mLHnumber + "]";
	}
}
