/*
 * Bundles the SWT status of a vehicle: the ECUs that answered, each with its applications, and the
 * ECUs that gave no answer. Both lists are stored and returned by reference, with no copy and no
 * null check.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * SWT status of the vehicle: the ECUs that answered, with their applications, and the ECUs that
 * did not answer.
 */
public class SWTAction implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<SWTECU> mSWTECUs;
	private final List<ECUIdentifier> mNonRespondedECUs;

	public SWTAction(List<SWTECU> pSWTECUs, List<ECUIdentifier> pNonRespondedECUs) {
		mSWTECUs = pSWTECUs;
		mNonRespondedECUs = pNonRespondedECUs;
	}

	public List<SWTECU> getSWTECUs() {
		return mSWTECUs;
	}

	public List<ECUIdentifier> getNonRespondedECUs() {
		return mNonRespondedECUs;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTAction other = (SWTAction) pObj;
		// List equality is order-sensitive, so the same ECUs in a different order make two actions
		// unequal. Nested SWTECU entries are compared through their own equals.
		return Objects.equals(mSWTECUs, other.mSWTECUs)
				&& Objects.equals(mNonRespondedECUs, other.mNonRespondedECUs);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mSWTECUs, mNonRespondedECUs);
	}

	@Override
	public String toString() {
		return "SWTAction [" + "mSWTECUs=" + mSWTECUs + ", mNonRespondedECUs=" + mNonRespondedECUs + "]";
	}
}
