/*
 * Holds the status a secure coding backend call returned as three strings, fixed at construction:
 * a code, an error message and an application error id. Any of the three may be null, and equals
 * and hashCode use all of them.
 */
package com.torvatec.psdz.api.data.securecoding;

import java.io.Serializable;
import java.util.Objects;

/**
 * Status that the secure coding backend returned for a request.
 */
public class ScbResultStatusCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String mCode;
	private final String mErrorMessage;
	private final String mAppErrorId;

	public ScbResultStatusCto(String pCode, String pErrorMessage, String pAppErrorId) {
		mCode = pCode;
		mErrorMessage = pErrorMessage;
		mAppErrorId = pAppErrorId;
	}

	public String getCode() {
		return mCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public String getAppErrorId() {
		return mAppErrorId;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		ScbResultStatusCto other = (ScbResultStatusCto) pObj;
		// Objects.equals treats two nulls as equal. A status with only a code therefore matches
		// another status with the same code and no message or id.
		return Objects.equals(mCode, other.mCode)
				&& Objects.equals(mErrorMessage, other.mErrorMessage)
				&& Objects.equals(mAppErrorId, other.mAppErrorId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCode, mErrorMessage, mAppErrorId);
	}

	@Override
	public String toString() {
		return "ScbResultStatusCto [" + "mCode=" + mCode + ", mErrorMessage=" + mErrorMessage + ", mAppErrorId=" + mAppErrorId + "]";
	}
}
