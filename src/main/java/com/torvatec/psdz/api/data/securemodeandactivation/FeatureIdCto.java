/*
 * Wraps a feature id as a long, compared by value and printable as hex.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;
import java.util.Objects;

/**
 * Id of a secure feature.
 */
public class FeatureIdCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long mValue;

	public FeatureIdCto(long pValue) {
		mValue = pValue;
	}

	public long getValue() {
		return mValue;
	}

	/**
	 * @return the id as upper case hex digits without prefix, e.g. "1A2B"
	 */
	public String getAsHexString() {
		// Long.toHexString reads the value as unsigned and drops leading zeros: 26 gives "1A", and
		// -1 gives sixteen F digits.
		return Long.toHexString(mValue).toUpperCase();
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		FeatureIdCto other = (FeatureIdCto) pObj;
		return mValue == other.mValue;
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes the long, so a value of 5 hashes to 31 + 5 = 36.
		return Objects.hash(mValue);
	}

	@Override
	public String toString() {
		return "FeatureIdCto [" + "mValue=" + mValue + "]";
	}
}
