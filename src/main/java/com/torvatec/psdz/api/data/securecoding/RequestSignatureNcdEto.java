/*
 * Serializable value naming an NCD to sign together with its bootloader and CAFD, all stored as
 * passed; equality and hash cover all three.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.Serializable;
import java.util.Objects;

/**
 * An NCD to be signed, with its bootloader and the CAFD it was made for.
 */
public class RequestSignatureNcdEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final NCD mNcd;
	private final SGBMID mBtld;
	private final SGBMID mCafdId;

	/**
	 * The argument order is NCD, bootloader, then CAFD, the reverse of RequestNcdEto's CAFD-first
	 * order. Both ids are SGBMID, so a swap still compiles.
	 */
	public RequestSignatureNcdEto(NCD pNcd, SGBMID pBtld, SGBMID pCafdId) {
		mNcd = pNcd;
		mBtld = pBtld;
		mCafdId = pCafdId;
	}

	public NCD getNcd() {
		return mNcd;
	}

	public SGBMID getBtld() {
		return mBtld;
	}

	public SGBMID getCafdId() {
		return mCafdId;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		RequestSignatureNcdEto other = (RequestSignatureNcdEto) pObj;
		// Whether two requests with like NCD contents match depends on NCD.equals.
		return Objects.equals(mNcd, other.mNcd)
				&& Objects.equals(mBtld, other.mBtld)
				&& Objects.equals(mCafdId, other.mCafdId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mNcd, mBtld, mCafdId);
	}

	@Override
	public String toString() {
		return "RequestSignatureNcdEto [" + "mNcd=" + mNcd + ", mBtld=" + mBtld + ", mCafdId=" + mCafdId + "]";
	}
}
