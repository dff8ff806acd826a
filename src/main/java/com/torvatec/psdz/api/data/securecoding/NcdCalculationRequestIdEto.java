/*
 * Serializable int wrapper identifying a running calculation request; two ids are equal when the
 * numbers match.
 */
package com.torvatec.psdz.api.data.securecoding;

import java.io.Serializable;
import java.util.Objects;

/**
 * Id of a running NCD calculation request at the secure coding backend.
 */
public class NcdCalculationRequestIdEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mValue;

	public NcdCalculationRequestIdEto(int pValue) {
		mValue = pValue;
	}

	public int getValue() {
		return mValue;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		NcdCalculationRequestIdEto other = (NcdCalculationRequestIdEto) pObj;
		return mValue == other.mValue;
	}

	@Override
	public int hashCode() {
		// Objects.hash on a single int gives 31 plus the value, so id 5 hashes to 36.
		return Objects.hash(mValue);
	}

	@Override
	public String toString() {
		// Prints NcdCalculationRequestIdEto [mValue=5] for id 5.
		return "NcdCalculationRequestIdEto [" + "mValue=" + mValue + "]";
	}
}
