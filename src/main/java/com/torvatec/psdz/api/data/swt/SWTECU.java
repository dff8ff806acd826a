/*
 * Mutable bean describing one ECU's software enabling state, filled field by field through setters
 * after the no-argument constructor; every field starts as null. Equality, hash and text cover all
 * six fields. Any setter call, or a change to the list handed to setSWTApplications, therefore
 * changes the hash, and an instance should not be altered while it sits in a hash-based set or
 * serves as a map key.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * An ECU with software enabling: its root certificate and signature status, SWT version and
 * applications.
 */
public class SWTECU implements Serializable {

	private static final long serialVersionUID = 1L;

	private ECUIdentifier mECUIdentifier;
	private String mVIN;
	private RootCertStatus mRootCertStatus;
	private SWSigStatus mSWSigStatus;
	private SWTVersion mSWTVersion;
	private List<SWTApplication> mSWTApplications;

	public SWTECU() {
	}

	public ECUIdentifier getECUIdentifier() {
		return mECUIdentifier;
	}

	public void setECUIdentifier(ECUIdentifier pECUIdentifier) {
		mECUIdentifier = pECUIdentifier;
	}

	public String getVIN() {
		return mVIN;
	}

	public void setVIN(String pVIN) {
		mVIN = pVIN;
	}

	public RootCertStatus getRootCertStatus() {
		return mRootCertStatus;
	}

	public void setRootCertStatus(RootCertStatus pRootCertStatus) {
		mRootCertStatus = pRootCertStatus;
	}

	public SWSigStatus getSWSigStatus() {
		return mSWSigStatus;
	}

	public void setSWSigStatus(SWSigStatus pSWSigStatus) {
		mSWSigStatus = pSWSigStatus;
	}

	public SWTVersion getSWTVersion() {
		return mSWTVersion;
	}

	public void setSWTVersion(SWTVersion pSWTVersion) {
		mSWTVersion = pSWTVersion;
	}

	public List<SWTApplication> getSWTApplications() {
		return mSWTApplications;
	}

	/**
	 * The list is stored by reference, not copied, so later changes the caller makes to it show
	 * through getSWTApplications and affect equals and hashCode.
	 */
	public void setSWTApplications(List<SWTApplication> pSWTApplications) {
		mSWTApplications = pSWTApplications;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTECU other = (SWTECU) pObj;
		// Objects.equals treats two nulls as equal, so two freshly constructed instances compare
		// equal; the application lists are compared with the list's own equals.
		return Objects.equals(mECUIdentifier, other.mECUIdentifier)
				&& Objects.equals(mVIN, other.mVIN)
				&& Objects.equals(mRootCertStatus, other.mRootCertStatus)
				&& Objects.equals(mSWSigStatus, other.mSWSigStatus)
				&& Objects.equals(mSWTVersion, other.mSWTVersion)
				&& Objects.equals(mSWTApplications, other.mSWTApplications);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mECUIdentifier, mVIN, mRootCertStatus, mSWSigStatus, mSWTVersion, mSWTApplications);
	}

	@Override
	public String toString() {
		return "SWTECU [" + "mECUIdentifier=" + mECUIdentifier + ", mVIN=" + mVIN + ", mRootCertStatus=" + mRootCertStatus + ", mSWSigStatus=" + mSWSigStatus + ", mSWTVersion=" + mSWTVersion + ", mSWTApplications=" + mSWTApplications + "]";
	}
}
