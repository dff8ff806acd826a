/*
 * Bean for one failed backend request: the URL as a string, an int retry number and a localizable
 * cause.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import java.io.Serializable;
import java.util.Objects;

/**
 * A failed attempt to reach a security backend: the URL, the retry it happened in and the reason.
 */
public class SecurityBackendRequestFailureCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mUrl;
	/**
	 * Defaults to 0 when never set; no range is enforced.
	 */
	private int mRetry;
	private LocalizableMessageTo mCause;

	public SecurityBackendRequestFailureCto() {
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String pUrl) {
		mUrl = pUrl;
	}

	public int getRetry() {
		return mRetry;
	}

	public void setRetry(int pRetry) {
		mRetry = pRetry;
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
		SecurityBackendRequestFailureCto other = (SecurityBackendRequestFailureCto) pObj;
		// The same URL and cause on another retry number is a different failure, so a set keeps
		// one entry per attempt.
		return Objects.equals(mUrl, other.mUrl)
				&& mRetry == other.mRetry
				&& Objects.equals(mCause, other.mCause);
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes the retry int; equal failures still get equal hashes.
		return Objects.hash(mUrl, mRetry, mCause);
	}

	@Override
	public String toString() {
		return "SecurityBackendRequestFailureCto [" + "mUrl=" + mUrl + ", mRetry=" + mRetry + ", mCause=" + mCause + "]";
	}
}
