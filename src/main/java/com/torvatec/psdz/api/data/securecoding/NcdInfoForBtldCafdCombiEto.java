/*
 * Serializable value of one CAFD/bootloader pair with its NCD status and coding version. All four
 * are stored as passed, all four are compared in equals and all four are hashed in hashCode.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.Serializable;
import java.util.Objects;

/**
 * NCD status of a CAFD/bootloader pair, with the coding version of the NCD ("" if there is none).
 */
public class NcdInfoForBtldCafdCombiEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final SGBMID mCafd;
	private final SGBMID mBtld;
	private final NcdStatusEto mNcdStatus;
	private final String mCodingVersion;

	/**
	 * The CAFD comes before the bootloader, the same order RequestNcdEto uses;
	 * RequestSignatureNcdEto takes them the other way round.
	 */
	public NcdInfoForBtldCafdCombiEto(SGBMID pCafd, SGBMID pBtld, NcdStatusEto pNcdStatus, String pCodingVersion) {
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

	public NcdStatusEto getNcdStatus() {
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
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		NcdInfoForBtldCafdCombiEto other = (NcdInfoForBtldCafdCombiEto) pObj;
		// An empty coding version and a null one count as different, so two infos for the same
		// pair match only if both use the same one.
		return Objects.equals(mCafd, other.mCafd)
				&& Objects.equals(mBtld, other.mBtld)
				&& Objects.equals(mNcdStatus, other.mNcdStatus)
				&& Objects.equals(mCodingVersion, other.mCodingVersion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCafd, mBtld, mNcdStatus, mCodingVersion);
	}

	@Override
	public String toString() {
		return "NcdInfoForBtldCafdCombiEto [" + "mCafd=" + mCafd + ", mBtld=" + mBtld + ", mNcdStatus=" + mNcdStatus + ", mCodingVersion=" + mCodingVersion + "]";
	}
}
