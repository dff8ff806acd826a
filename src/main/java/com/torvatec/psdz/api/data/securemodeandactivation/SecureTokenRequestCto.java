/*
 * Describes a request for secure tokens: the vehicle by VIN and, for each ECU, the set of feature
 * requests to fulfil. Both values are stored as passed, with no copy and no null check. The caller
 * keeps ownership of the map and its nested sets, and any change to them alters this request's
 * equality and hash.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Request for secure tokens: the vehicle and the features requested per ECU.
 */
public class SecureTokenRequestCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final VIN mVIN;
	private final Map<ECUIdentifierCto, Set<FeatureRequestCto>> mEcuFeatureRequests;

	public SecureTokenRequestCto(VIN pVIN, Map<ECUIdentifierCto, Set<FeatureRequestCto>> pEcuFeatureRequests) {
		mVIN = pVIN;
		mEcuFeatureRequests = pEcuFeatureRequests;
	}

	public VIN getVIN() {
		return mVIN;
	}

	public Map<ECUIdentifierCto, Set<FeatureRequestCto>> getEcuFeatureRequests() {
		return mEcuFeatureRequests;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecureTokenRequestCto other = (SecureTokenRequestCto) pObj;
		// Map equality compares entries regardless of iteration order, and the nested sets compare
		// the same way, so two requests filled in a different order are still equal.
		return Objects.equals(mVIN, other.mVIN)
				&& Objects.equals(mEcuFeatureRequests, other.mEcuFeatureRequests);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mVIN, mEcuFeatureRequests);
	}

	@Override
	public String toString() {
		return "SecureTokenRequestCto [" + "mVIN=" + mVIN + ", mEcuFeatureRequests=" + mEcuFeatureRequests + "]";
	}
}
