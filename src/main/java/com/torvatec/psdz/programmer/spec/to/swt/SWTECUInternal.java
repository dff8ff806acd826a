/*
 * Mutable record of one ECU's software enabling state: its identifier, VIN, root certificate and
 * signature statuses, version object and list of applications. All fields are held by reference,
 * so changes to the nested objects show through this one; toString nests each part's own string.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

import com.torvatec.psdz.programmer.spec.to.ecu.ECUIdentifierInternal;

import java.util.ArrayList;
import java.util.List;

/**
 * The software enabling state of one ECU.
 */
public class SWTECUInternal {

    private ECUIdentifierInternal mECUIdentifier;

    private String mVIN;

    private RootCertStatusInternal mRootCertStatus;

    private SWSigStatusInternal mSWSigStatus;

    private SWTVersionInternal mSWTVersion;

    /**
     * Starts as an empty list, so a fresh object reports no applications rather than null.
     */
    private List<SWTApplicationInternal> mSWTApplications = new ArrayList<>();

    public ECUIdentifierInternal getECUIdentifier() {
        return mECUIdentifier;
    }

    public void setECUIdentifier(ECUIdentifierInternal pECUIdentifier) {
        mECUIdentifier = pECUIdentifier;
    }

    public String getVIN() {
        return mVIN;
    }

    public void setVIN(String pVIN) {
        mVIN = pVIN;
    }

    public RootCertStatusInternal getRootCertStatus() {
        return mRootCertStatus;
    }

    public void setRootCertStatus(RootCertStatusInternal pRootCertStatus) {
        mRootCertStatus = pRootCertStatus;
    }

    public SWSigStatusInternal getSWSigStatus() {
        return mSWSigStatus;
    }

    public void setSWSigStatus(SWSigStatusInternal pSWSigStatus) {
        mSWSigStatus = pSWSigStatus;
    }

    public SWTVersionInternal getSWTVersion() {
        return mSWTVersion;
    }

    public void setSWTVersion(SWTVersionInternal pSWTVersion) {
        mSWTVersion = pSWTVersion;
    }

    public List<SWTApplicationInternal> getSWTApplications() {
        // Returns the held list itself; adding to it changes this object.
        return mSWTApplications;
    }

    public void setSWTApplications(List<SWTApplicationInternal> pSWTApplications) {
        // Stores the given list as it is, null included, replacing the initial empty one.
        mSWTApplications = pSWTApplications;
    }

    @Override
    public String toString() {
        return "SWTECUInternal[" + mECUIdentifier + ", " + mVIN + ", " + mRootCertStatus + ", " + mSWSigStatus + ", " + mSWTVersion + ", " + mSWTApplications + "]";
    }
}
