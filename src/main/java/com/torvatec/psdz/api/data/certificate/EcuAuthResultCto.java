/*
 * Bean carrying a map from ECU identifier to its authentication status code and a set of ECU
 * failures; both collections start null.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Result of switching ECU authentication: the status per ECU and the ECUs that failed.
 */
public class EcuAuthResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by ECU identifier, so each ECU has at most one status.
	 */
	private Map<ECUIdentifierCto, EcuAuthStatusCodeEto> mEcuAuthStatus;
	private Set<EcuFailureResponseCto> mEcuSecFailureEcus;

	public EcuAuthResultCto() {
	}

	public Map<ECUIdentifierCto, EcuAuthStatusCodeEto> getEcuAuthStatus() {
		return mEcuAuthStatus;
	}

	public void setEcuAuthStatus(Map<ECUIdentifierCto, EcuAuthStatusCodeEto> pEcuAuthStatus) {
		// Stores the given map itself without copying, so later changes the caller makes show here
		// and in equals and hashCode.
		mEcuAuthStatus = pEcuAuthStatus;
	}

	public Set<EcuFailureResponseCto> getEcuSecFailureEcus() {
		return mEcuSecFailureEcus;
	}

	public void setEcuSecFailureEcus(Set<EcuFailureResponseCto> pEcuSecFailureEcus) {
		mEcuSecFailureEcus = pEcuSecFailureEcus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		EcuAuthResultCto other = (EcuAuthResultCto) pObj;
		// Map and set equality compare contents, not instances, so two results built from
		// different collections with the same entries are equal.
		return Objects.equals(mEcuAuthStatus, other.mEcuAuthStatus)
				&& Objects.equals(mEcuSecFailureEcus, other.mEcuSecFailureEcus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcuAuthStatus, mEcuSecFailureEcus);
	}

	@Override
	public String toString() {
		return "EcuAuthResultCto [" + "mEcuAuthStatus=" + mEcuAuthStatus + ", mEcuSecFailureEcus=" + mEcuSecFailureEcus + "]";
	}
}
