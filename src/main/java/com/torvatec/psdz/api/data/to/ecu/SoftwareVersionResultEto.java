/*
 * Pairs an ECU identifier with the outcome of reading its software version: a version string, a
 * failure, or whatever mix the caller passes, since the constructor checks neither. Nothing is
 * derived; the getters return the values as given.
 */
package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import javax.annotation.Nullable;

/**
 * The software version read from an ECU, or the failure that prevented reading it.
 */
public class SoftwareVersionResultEto {

    private final ECUIdentifierCto mEcu;
    private final String mSoftwareVersion;
    private final EcuFailureResponseCto mFailure;

    public SoftwareVersionResultEto(ECUIdentifierCto pEcu, @Nullable String pSoftwareVersion,
            @Nullable EcuFailureResponseCto pFailure) {
        mEcu = pEcu;
        mSoftwareVersion = pSoftwareVersion;
        mFailure = pFailure;
    }

    public ECUIdentifierCto getEcu() {
        return mEcu;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public EcuFailureResponseCto getFailure() {
        return mFailure;
    }

    @Override
    public String toString() {
        // Prints "version=null" when no version was read; the failure part appears only when
        // mFailure is set.
        return "SoftwareVersionResultEto[" + mEcu + ", version=" + mSoftwareVersion + (mFailure == null ? "" : ", failure="
                + mFailure) + "]";
    }
}
