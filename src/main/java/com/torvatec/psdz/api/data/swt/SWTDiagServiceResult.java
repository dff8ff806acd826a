/*
 * Holds the outcome of an SWT diagnostic call. Equality, hash and text all treat the response
 * bytes by content rather than by array identity, so two results with equal bytes, flags and error
 * texts compare equal.
 */
package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Result of an SWT diagnostic service: whether it succeeded, the response data and, on failure,
 * the error text.
 */
public class SWTDiagServiceResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean mSuccessful;
	private final byte[] mResponse;
	private final String mErrorText;

	public SWTDiagServiceResult(boolean pSuccessful, byte[] pResponse, String pErrorText) {
		mSuccessful = pSuccessful;
		// The array is stored as passed, and getResponse returns that same array, so changes made
		// to it by any holder show through equals and hashCode.
		mResponse = pResponse;
		mErrorText = pErrorText;
	}

	public boolean isSuccessful() {
		return mSuccessful;
	}

	public byte[] getResponse() {
		return mResponse;
	}

	public String getErrorText() {
		return mErrorText;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTDiagServiceResult other = (SWTDiagServiceResult) pObj;
		// Arrays.equals compares element by element; two null responses count as equal, but a null
		// and an empty array do not.
		return mSuccessful == other.mSuccessful
				&& Arrays.equals(mResponse, other.mResponse)
				&& Objects.equals(mErrorText, other.mErrorText);
	}

	@Override
	public int hashCode() {
		// Adds the array content hash to 31 times the hash of the flag and error text, so equal
		// results always get equal hashes.
		return 31 * Objects.hash(mSuccessful, mErrorText) + Arrays.hashCode(mResponse);
	}

	@Override
	public String toString() {
		return "SWTDiagServiceResult [" + "mSuccessful=" + mSuccessful + ", mResponse=" + Arrays.toString(mResponse) + ", mErrorText=" + mErrorText + "]";
	}
}
