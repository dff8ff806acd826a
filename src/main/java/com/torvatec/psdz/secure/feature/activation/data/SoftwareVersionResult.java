/*
 * Result of reading the software version of one ECU: the ECU identifier, the version string and an
 * ECU failure response. All three start as null; the ECU and the version have setters.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;


public class SoftwareVersionResult {

    private EcuFailureResponse mFailure;

    public EcuFailureResponse getFailure() {
        return mFailure;
    }

    private ECUIdentifier mEcu;

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public void setEcu(ECUIdentifier pEcu) {
        mEcu = pEcu;
    }

    private String mSoftwareVersion;

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public void setSoftwareVersion(String pSoftwareVersion) {
        mSoftwareVersion = pSoftwareVersion;
    }
}
