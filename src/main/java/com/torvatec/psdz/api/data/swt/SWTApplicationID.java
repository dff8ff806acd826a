/*
 * Immutable value pairing an application number with an upgrade index. Two instances are equal
 * exactly when both numbers match, and the hash is built from the same two numbers, so instances
 * work as keys in hash-based maps and sets.
 */
package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;
import java.util.Objects;

/**
 * Id of an SWT application: application number and upgrade index.
 */
public class SWTApplicationID implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mApplicationNumber;
	private final int mUpgradeIndex;

	public SWTApplicationID(int pApplicationNumber, int pUpgradeIndex) {
		mApplicationNumber = pApplicationNumber;
		mUpgradeIndex = pUpgradeIndex;
	}

	public int getApplicationNumber() {
		return mApplicationNumber;
	}

	public int getUpgradeIndex() {
		return mUpgradeIndex;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTApplicationID other = (SWTApplicationID) pObj;
		// Because getClass is compared above, a subclass instance never equals a plain instance,
		// even when both numbers are the same.
		return mApplicationNumber == other.mApplicationNumber
				&& mUpgradeIndex == other.mUpgradeIndex;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mApplicationNumber, mUpgradeIndex);
	}

	@Override
	public String toString() {
		return "SWTApplicationID [" + "mApplicationNumber=" + mApplicationNumber + ", mUpgradeIndex=" + mUpgradeIndex + "]";
	}
}
