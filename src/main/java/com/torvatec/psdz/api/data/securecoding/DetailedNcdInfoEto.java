/*
 * Serializable value describing one CAFD/bootloader pair of a TAL: its NCD status, the coding
 * version and the diagnostic addresses, all stored as passed. Equality and hash cover all five
 * fields. Instances therefore work as set members or map keys only while the list passed in stays
 * unchanged.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * NCD status of a CAFD/bootloader pair of a TAL, with the coding version of the NCD and the ECUs
 * the pair is coded into.
 */
public class DetailedNcdInfoEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final SGBMID mCafd;
	private final SGBMID mBtld;
	private final NcdStatusEto mNcdStatus;
	private final String mCodingVersion;
	private final List<DiagAddress> mDiagAddresses;

	/**
	 * Takes the CAFD before the bootloader; swapping the two compiles but builds a different pair.
	 */
	public DetailedNcdInfoEto(SGBMID pCafd, SGBMID pBtld, NcdStatusEto pNcdStatus, String pCodingVersion, List<DiagAddress> pDiagAddresses) {
		mCafd = pCafd;
		mBtld = pBtld;
		mNcdStatus = pNcdStatus;
		mCodingVersion = pCodingVersion;
		mDiagAddresses = pDiagAddresses;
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

	public List<DiagAddress> getDiagAddresses() {
		return mDiagAddresses;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		DetailedNcdInfoEto other = (DetailedNcdInfoEto) pObj;
		// The address list is compared in order, so the same ECUs listed in a different order make
		// two infos unequal. A null coding version and an empty one also differ.
		return Objects.equals(mCafd, other.mCafd)
				&& Objects.equals(mBtld, other.mBtld)
				&& Objects.equals(mNcdStatus, other.mNcdStatus)
				&& Objects.equals(mCodingVersion, other.mCodingVersion)
				&& Objects.equals(mDiagAddresses, other.mDiagAddresses);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCafd, mBtld, mNcdStatus, mCodingVersion, mDiagAddresses);
	}

	@Override
	public String toString() {
		return "DetailedNcdInfoEto [" + "mCafd=" + mCafd + ", mBtld=" + mBtld + ", mNcdStatus=" + mNcdStatus + ", mCodingVersion=" + mCodingVersion + ", mDiagAddresses=" + mDiagAddresses + "]";
	}
}
