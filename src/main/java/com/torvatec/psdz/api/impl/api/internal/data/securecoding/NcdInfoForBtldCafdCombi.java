/*
 * Holds a CAFD SGBMID, a bootloader SGBMID, their NcdStatus and the coding version in final
 * fields; equality and hashing cover all four.
 */
package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Objects;

/**
 * NCD status of a CAFD/bootloader pair, with the coding version of the NCD ("" if there is none).
 */
public class NcdInfoForBtldCafdCombi {

	private final SGBMID mCafd;
	private final SGBMID mBtld;
	private final NcdStatus mNcdStatus;
	private final String mCodingVersion;

	public NcdInfoForBtldCafdCombi(SGBMID pCafd, SGBMID pBtld, NcdStatus pNcdStatus, String pCodingVersion) {
		mCafd = pCafd;
		mBtld = pBtld;
		mNcdStatus = pNcdStatus;
		mCodingVersion = pCodingVersion;
	}

	public SGBMID getCafd() {
		return mCafd;
	}

	public SGBMID getBtld() {
		return mBtld;
	}

	public NcdStatus getNcdStatus() {
		return mNcdStatus;
	}

	public String getCodingVersion() {
		return mCodingVersion;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// Using getClass rather than instanceof keeps a DetailedNcdInfo from equalling a plain
		// instance with the same four fields, so DetailedNcdInfo.equals can cast after calling
		// super.equals.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		NcdInfoForBtldCafdCombi other = (NcdInfoForBtldCafdCombi) pObj;
		// The status is compared with == because enum constants are unique, and Objects.equals
		// lets the other fields be null.
		return Objects.equals(mCafd, other.mCafd) && Objects.equals(mBtld, other.mBtld)
				&& mNcdStatus == other.mNcdStatus && Objects.equals(mCodingVersion, other.mCodingVersion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCafd, mBtld, mNcdStatus, mCodingVersion);
	}

	@Override
	public String toString() {
		// There is no class name or bracket here because DetailedNcdInfo wraps this text inside
		// its own toString.
		return "cafd=" + mCafd + ", btld=" + mBtld + ", status=" + mNcdStatus + ", codingVersion=" + mCodingVersion;
	}
}
