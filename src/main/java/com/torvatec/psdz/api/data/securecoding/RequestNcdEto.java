/*
 * Serializable key naming the CAFD/bootloader pair whose NCD is asked for; two keys are equal when
 * both ids match.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.Serializable;
import java.util.Objects;

/**
 * A CAFD with the bootloader whose NCD is requested.
 */
public class RequestNcdEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final SGBMID mCafd;
	private final SGBMID mBtld;

	public RequestNcdEto(SGBMID pCafd, SGBMID pBtld) {
		mCafd = pCafd;
		mBtld = pBtld;
	}

	public SGBMID getCafd() {
		return mCafd;
	}

	public SGBMID getBtld() {
		return mBtld;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		RequestNcdEto other = (RequestNcdEto) pObj;
		// The order of the pair matters: (a, b) and (b, a) differ, because each id is compared
		// with the field in the same position.
		return Objects.equals(mCafd, other.mCafd)
				&& Objects.equals(mBtld, other.mBtld);
	}

	@Override
	public int hashCode() {
		// Hashes both ids in field order, consistent with equals.
		return Objects.hash(mCafd, mBtld);
	}

	@Override
	public String toString() {
		return "RequestNcdEto [" + "mCafd=" + mCafd + ", mBtld=" + mBtld + "]";
	}
}
