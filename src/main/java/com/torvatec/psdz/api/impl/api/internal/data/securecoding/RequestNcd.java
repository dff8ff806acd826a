package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Objects;

/**
 * A CAFD with the bootloader it is coded for: the key of an NCD. The bootloader may be null when
 * only the CAFD is known.
 */
public final class RequestNcd {

	private final SGBMID mCafd;
	private final SGBMID mBtld;

	public RequestNcd(SGBMID pCafd) {
		this(pCafd, null);
	}

	public RequestNcd(SGBMID pCafd, SGBMID pBtld) {
		mCafd = pCafd;
		mBtld = pBtld;
	}

	public SGBMID getCafd() {
		return mCafd;
	}

	/**
	 * @return the bootloader; null if not known
	 */
	public SGBMID getBtld() {
		return mBtld;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (!(pObj instanceof RequestNcd)) {
			return false;
		}
		RequestNcd other = (RequestNcd) pObj;
		return Objects.equals(mCafd, other.mCafd) && Objects.equals(mBtld, other.mBtld);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCafd, mBtld);
	}

	@Override
	public String toString() {
		return "RequestNcd [cafd=" + mCafd + ", btld=" + mBtld + "]";
	}
}
