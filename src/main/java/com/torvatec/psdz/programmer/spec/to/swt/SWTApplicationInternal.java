/*
 * Mutable holder for one software enabling application of an ECU: its id, position, backup flag,
 * assembly part number, diagnosis address, the enabling code and certificate bytes, and its status
 * and type objects. The two byte arrays are copied on both get and set, so the object never shares
 * them with callers. Every other field, the nested status objects included, is stored and returned
 * as the same reference.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

import com.torvatec.psdz.programmer.spec.to.ecu.DiagAddressInternal;

import java.util.Arrays;

/**
 * A software enabling application of an ECU with its enabling code and certificate.
 */
public class SWTApplicationInternal {

    /**
     * A plain int with no range check, 0 until set.
     */
    private int mPosition;

    private boolean mBackupPossible;

    private SWTApplicationIDInternal mSWTApplicationID;

    private String mAssemblyPartNo;

    private DiagAddressInternal mDiagnoseAddr;

    private byte[] mFSC;

    private byte[] mFSCCert;

    private FSCSStatusInternal mFSCSStatus;

    private FSCSCertStatusInternal mFSCSCertStatus;

    private SWTActionTypeInternal mSWTActionType;

    private SWTTypeInternal mSWTType;

    private SWSigStatusInternal mSWSigStatus;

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

    public SWTApplicationIDInternal getSWTApplicationID() {
        return mSWTApplicationID;
    }

    public void setSWTApplicationID(SWTApplicationIDInternal pSWTApplicationID) {
        mSWTApplicationID = pSWTApplicationID;
    }

    public String getAssemblyPartNo() {
        return mAssemblyPartNo;
    }

    public void setAssemblyPartNo(String pAssemblyPartNo) {
        mAssemblyPartNo = pAssemblyPartNo;
    }

    public DiagAddressInternal getDiagnoseAddr() {
        return mDiagnoseAddr;
    }

    public void setDiagnoseAddr(DiagAddressInternal pDiagnoseAddr) {
        mDiagnoseAddr = pDiagnoseAddr;
    }

    public byte[] getFSC() {
        // Returns a fresh copy on each call, so changing the returned bytes does not alter the
        // stored code; null stays null.
        return mFSC != null ? mFSC.clone() : null;
    }

    public void setFSC(byte[] pFSC) {
        // Copies the argument, so later changes to the caller's array do not reach this object.
        mFSC = pFSC != null ? Arrays.copyOf(pFSC, pFSC.length) : null;
    }

    public byte[] getFSCCert() {
        return mFSCCert != null ? mFSCCert.clone() : null;
    }

    public void setFSCCert(byte[] pFSCCert) {
        // The certificate bytes follow the same copy rule on get and on set.
        mFSCCert = pFSCCert != null ? Arrays.copyOf(pFSCCert, pFSCCert.length) : null;
    }

    public FSCSStatusInternal getFSCSStatus() {
        return mFSCSStatus;
    }

    public void setFSCSStatus(FSCSStatusInternal pFSCSStatus) {
        mFSCSStatus = pFSCSStatus;
    }

    public FSCSCertStatusInternal getFSCSCertStatus() {
        return mFSCSCertStatus;
    }

    public void setFSCSCertStatus(FSCSCertStatusInternal pFSCSCertStatus) {
        mFSCSCertStatus = pFSCSCertStatus;
    }

    public SWTActionTypeInternal getSWTActionType() {
        return mSWTActionType;
    }

    public void setSWTActionType(SWTActionTypeInternal pSWTActionType) {
        mSWTActionType = pSWTActionType;
    }

    public SWTTypeInternal getSWTType() {
        return mSWTType;
    }

    public void setSWTType(SWTTypeInternal pSWTType) {
        mSWTType = pSWTType;
    }

    public SWSigStatusInternal getSWSigStatus() {
        return mSWSigStatus;
    }

    public void setSWSigStatus(SWSigStatusInternal pSWSigStatus) {
        mSWSigStatus = pSWSigStatus;
    }

    @Override
    public String toString() {
        // Arrays print element by element, so a two-byte code shows as [1, 2] and an unset one as
        // null.
        return "SWTApplicationInternal[" + mPosition + ", " + mBackupPossible + ", " + mSWTApplicationID + ", " + mAssemblyPartNo + ", " + mDiagnoseAddr + ", " + Arrays.toString(mFSC) + ", " + Arrays.toString(mFSCCert) + ", " + mFSCSStatus + ", " + mFSCSCertStatus + ", " + mSWTActionType + ", " + mSWTType + ", " + mSWSigStatus + "]";
    }
}
