/*
 * Bean pairing an ECU identifier with a localizable message giving why an operation on it failed;
 * several result beans here hold sets of these.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import java.io.Serializable;
import java.util.Objects;

/**
 * An ECU for which an operation failed, with the reason.
 */
public class EcuFailureResponseCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private ECUIdentifierCto mEcu;
	private LocalizableMessageTo mCause;

	public EcuFailureResponseCto() {
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public void setEcu(ECUIdentifierCto pEcu) {
		mEcu = pEcu;
	}

	public LocalizableMessageTo getCause() {
		return mCause;
	}

	public void setCause(LocalizableMessageTo pCause) {
		mCause = pCause;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		EcuFailureResponseCto other = (EcuFailureResponseCto) pObj;
		// Two failures are equal only when both the ECU and the cause match, so a set can hold
		// several failures for one ECU with different causes.
		return Objects.equals(mEcu, other.mEcu)
				&& Objects.equals(mCause, other.mCause);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcu, mCause);
	}

	@Override
	public String toString() {
		return "EcuFailureResponseCto [" + "mEcu=" + mEcu + ", mCause=" + mCause + "]";
	}
}
