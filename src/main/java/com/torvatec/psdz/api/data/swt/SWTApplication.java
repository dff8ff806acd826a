/*
 * Describes one SWT application on an ECU as a mutable bean, with a no-argument constructor and
 * one setter per field; nothing is checked or defaulted. Besides identity and location data, it
 * carries the raw FSC and certificate bytes, the status codes the ECU reported and an action type.
 * Equality and hashing cover all twelve fields, with the two byte arrays compared by content.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * An SWT application of an ECU with its enabling code (FSC) and certificate and their status.
 */
public class SWTApplication implements Serializable {

	private static final long serialVersionUID = 1L;

	private int mPosition;
	private boolean mBackupPossible;
	private SWTApplicationID mSWTApplicationID;
	private String mAssemblyPartNo;
	private DiagAddress mDiagnoseAddr;
	/**
	 * The setter and getter pass this array itself, not a copy. Changing its contents afterwards
	 * changes equals and hashCode, including for an instance already held in a hash-based
	 * collection.
	 */
	private byte[] mFSC;
	private byte[] mFSCCert;
	private FSCSStatus mFSCSStatus;
	private FSCSCertStatus mFSCSCertStatus;
	private SWTActionType mSWTActionType;
	private SWTType mSWTType;
	private SWSigStatus mSWSigStatus;

	/**
	 * No field is initialized here, so until the setters run the object fields are null, position
	 * is 0 and backup possible is false.
	 */
	public SWTApplication() {
	}

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int pPosition) {
		mPosition = pPosition;
	}

	public boolean isBackupPossible() {
		return mBackupPossible;
	}

	public void setBackupPossible(boolean pBackupPossible) {
		mBackupPossible = pBackupPossible;
	}

	public SWTApplicationID getSWTApplicationID() {
		return mSWTApplicationID;
	}

	public void setSWTApplicationID(SWTApplicationID pSWTApplicationID) {
		mSWTApplicationID = pSWTApplicationID;
	}

	public String getAssemblyPartNo() {
		return mAssemblyPartNo;
	}

	public void setAssemblyPartNo(String pAssemblyPartNo) {
		mAssemblyPartNo = pAssemblyPartNo;
	}

	public DiagAddress getDiagnoseAddr() {
		return mDiagnoseAddr;
	}

	public void setDiagnoseAddr(DiagAddress pDiagnoseAddr) {
		mDiagnoseAddr = pDiagnoseAddr;
	}

	public byte[] getFSC() {
		return mFSC;
	}

	public void setFSC(byte[] pFSC) {
		mFSC = pFSC;
	}

	public byte[] getFSCCert() {
		return mFSCCert;
	}

	public void setFSCCert(byte[] pFSCCert) {
		mFSCCert = pFSCCert;
	}

	public FSCSStatus getFSCSStatus() {
		return mFSCSStatus;
	}

	public void setFSCSStatus(FSCSStatus pFSCSStatus) {
		mFSCSStatus = pFSCSStatus;
	}

	public FSCSCertStatus getFSCSCertStatus() {
		return mFSCSCertStatus;
	}

	public void setFSCSCertStatus(FSCSCertStatus pFSCSCertStatus) {
		mFSCSCertStatus = pFSCSCertStatus;
	}

	public SWTActionType getSWTActionType() {
		return mSWTActionType;
	}

	public void setSWTActionType(SWTActionType pSWTActionType) {
		mSWTActionType = pSWTActionType;
	}

	public SWTType getSWTType() {
		return mSWTType;
	}

	public void setSWTType(SWTType pSWTType) {
		mSWTType = pSWTType;
	}

	public SWSigStatus getSWSigStatus() {
		return mSWSigStatus;
	}

	public void setSWSigStatus(SWSigStatus pSWSigStatus) {
		mSWSigStatus = pSWSigStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SWTApplication other = (SWTApplication) pObj;
		// Object fields go through Objects.equals and the byte arrays through Arrays.equals; both
		// treat two nulls as equal. A null array and an empty array are not equal.
		return mPosition == other.mPosition
				&& mBackupPossible == other.mBackupPossible
				&& Objects.equals(mSWTApplicationID, other.mSWTApplicationID)
				&& Objects.equals(mAssemblyPartNo, other.mAssemblyPartNo)
				&& Objects.equals(mDiagnoseAddr, other.mDiagnoseAddr)
				&& Arrays.equals(mFSC, other.mFSC)
				&& Arrays.equals(mFSCCert, other.mFSCCert)
				&& Objects.equals(mFSCSStatus, other.mFSCSStatus)
				&& Objects.equals(mFSCSCertStatus, other.mFSCSCertStatus)
				&& Objects.equals(mSWTActionType, other.mSWTActionType)
				&& Objects.equals(mSWTType, other.mSWTType)
				&& Objects.equals(mSWSigStatus, other.mSWSigStatus);
	}

	@Override
	public int hashCode() {
		// The ten non-array fields are combined by Objects.hash, multiplied by 961 (31 * 31), and
		// added to the content hashes of the two arrays; int overflow simply wraps. A null array
		// adds 0 and an empty one adds 1, so with both arrays null the result is 961 *
		// Objects.hash(...).
		return 31 * 31 * Objects.hash(mPosition, mBackupPossible, mSWTApplicationID, mAssemblyPartNo, mDiagnoseAddr, mFSCSStatus, mFSCSCertStatus, mSWTActionType, mSWTType, mSWSigStatus) + Arrays.hashCode(mFSC) + Arrays.hashCode(mFSCCert);
	}

	@Override
	public String toString() {
		// Unlike FSC, this string includes the FSC and certificate bytes in full, printed by
		// Arrays.toString as, for example, "[1, 2]".
		return "SWTApplication [" + "mPosition=" + mPosition + ", mBackupPossible=" + mBackupPossible + ", mSWTApplicationID=" + mSWTApplicationID + ", mAssemblyPartNo=" + mAssemblyPartNo + ", mDiagnoseAddr=" + mDiagnoseAddr + ", mFSC=" + Arrays.toString(mFSC) + ", mFSCCert=" + Arrays.toString(mFSCCert) + ", mFSCSStatus=" + mFSCSStatus + ", mFSCSCertStatus=" + mFSCSCertStatus + ", mSWTActionType=" + mSWTActionType + ", mSWTType=" + mSWTType + ", mSWSigStatus=" + mSWSigStatus + "]";
	}
}
