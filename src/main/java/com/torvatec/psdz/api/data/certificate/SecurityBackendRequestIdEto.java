/*
 * Immutable wrapper around an int request id, compared, hashed and printed by that value alone.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;

/**
 * Id of a running request to a security backend; used to fetch its result.
 */
public class SecurityBackendRequestIdEto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Final and set only in the constructor, so the hash never changes and the object can serve as
	 * a set element or map key.
	 */
	private final int mValue;

	public SecurityBackendRequestIdEto(int pValue) {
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
		SecurityBackendRequestIdEto other = (SecurityBackendRequestIdEto) pObj;
		return mValue == other.mValue;
	}

	@Override
	public int hashCode() {
		// Objects.hash of one int gives 31 plus the value, so an id of 7 hashes to 38.
		return Objects.hash(mValue);
	}

	@Override
	public String toString() {
		return "SecurityBackendRequestIdEto [" + "mValue=" + mValue + "]";
	}
}
