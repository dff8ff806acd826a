package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;

/**
 * Overall result of a certificate status check with the time it was created.
 */
public class SecurityOverallResultCto<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final T mResult;
	private final String mCreationTimestamp;

	public SecurityOverallResultCto(T pResult, String pCreationTimestamp) {
		mResult = pResult;
		mCreationTimestamp = pCreationTimestamp;
	}

	public T getResult() {
		return mResult;
	}

	public String getCreationTimestamp() {
		return mCreationTimestamp;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecurityOverallResultCto<?> other = (SecurityOverallResultCto<?>) pObj;
		return Objects.equals(mResult, other.mResult)
				&& Objects.equals(mCreationTimestamp, other.mCreationTimestamp);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mResult, mCreationTimestamp);
	}

	@Override
	public String toString() {
		return "SecurityOverallResultCto [" + "mResult=" + mResult + ", mCreationTimestamp=" + mCreationTimestamp + "]";
	}
}
