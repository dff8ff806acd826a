/*
 * Identifies a specification by document number, sub-document number and document version, all
 * plain ints with no range check. Equality requires all three to match. The hash follows
 * Objects.hash: for (1, 2, 3) it is ((31 + 1) * 31 + 2) * 31 + 3 = 30817.
 */
package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;
import java.util.Objects;

/**
 * Number of the specification (Lastenheft) an ECU's SWT implements.
 */
public class LHNumber implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mDocNumber;
	private final int mSubDocNumber;
	private final int mDocVersionNumber;

	public LHNumber(int pDocNumber, int pSubDocNumber, int pDocVersionNumber) {
		mDocNumber = pDocNumber;
		mSubDocNumber = pSubDocNumber;
		mDocVersionNumber = pDocVersionNumber;
	}

	public int getDocNumber() {
		return mDocNumber;
	}

	public int getSubDocNumber() {
		return mSubDocNumber;
	}

	public int getDocVersionNumber() {
		return mDocVersionNumber;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// Because of the getClass check, a subclass instance is never equal to a plain LHNumber.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		LHNumber other = (LHNumber) pObj;
		return mDocNumber == other.mDocNumber
				&& mSubDocNumber == other.mSubDocNumber
				&& mDocVersionNumber == other.mDocVersionNumber;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDocNumber, mSubDocNumber, mDocVersionNumber);
	}

	@Override
	public String toString() {
		return "LHNumber [" + "mDocNumber=" + mDocNumber + ", mSubDocNumber=" + mSubDocNumber + ", mDocVersionNumber=" + mDocVersionNumber + "]";
	}
}
