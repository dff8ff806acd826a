/*
 * Bean reporting which ECUs switched IPsec successfully, as a set of identifiers, and which
 * failed, as a set of failure entries with causes.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Result of switching IPsec: the ECUs that succeeded and the ECUs that failed.
 */
public class IPSecEcuResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds bare identifiers, while failures carry an identifier plus a cause; nothing here keeps
	 * one ECU from appearing in both sets.
	 */
	private Set<ECUIdentifierCto> mSuccessfulEcus;
	private Set<EcuFailureResponseCto> mEcuSecFailureEcus;

	public IPSecEcuResultCto() {
	}

	public Set<ECUIdentifierCto> getSuccessfulEcus() {
		return mSuccessfulEcus;
	}

	public void setSuccessfulEcus(Set<ECUIdentifierCto> pSuccessfulEcus) {
		mSuccessfulEcus = pSuccessfulEcus;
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
		IPSecEcuResultCto other = (IPSecEcuResultCto) pObj;
		// Both sets compare by content; a null set and an empty set are not equal.
		return Objects.equals(mSuccessfulEcus, other.mSuccessfulEcus)
				&& Objects.equals(mEcuSecFailureEcus, other.mEcuSecFailureEcus);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal results share a hash.
		return Objects.hash(mSuccessfulEcus, mEcuSecFailureEcus);
	}

	@Override
	public String toString() {
		return "IPSecEcuResultCto [" + "mSuccessfulEcus=" + mSuccessfulEcus + ", mEcuSecFailureEcus=" + mEcuSecFailureEcus + "]";
	}
}
