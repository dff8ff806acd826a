package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;

/**
 * Wraps a result of the security management so that it can be written as XML and read back.
 */
public class SecurityMgmtGenericCto<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final T mResult;

	public SecurityMgmtGenericCto(T pResult) {
		mResult = pResult;
	}

	public T getResult() {
		return mResult;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecurityMgmtGenericCto<?> other = (SecurityMgmtGenericCto<?>) pObj;
		return Objects.equals(mResult, other.mResult);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mResult);
	}

	@Override
	public String toString() {
		return "SecurityMgmtGenericCto [" + "mResult=" + mResult + "]";
	}
}
