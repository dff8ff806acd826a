/*
 * Immutable pair of an SFA software version string and a token version string, set once in the
 * constructor.
 */
package com.torvatec.psdz.vehicle.connection.data;

/**
 * The SFA software and token versions an ECU reports.
 */
public class SfaSoftwareVersion {

    private final String mSfaVersion;

    private final String mTokenVersion;

    public SfaSoftwareVersion(String pSfaVersion, String pTokenVersion) {
        mSfaVersion = pSfaVersion;
        mTokenVersion = pTokenVersion;
    }

    public String getSfaVersion() {
        return mSfaVersion;
    }

    public String getTokenVersion() {
        return mTokenVersion;
    }

    @Override
    public String toString() {
        // Versions "1" and "2" print as "SfaSoftwareVersion[sfa=1, token=2]".
        return "SfaSoftwareVersion[sfa=" + mSfaVersion + ", token=" + mTokenVersion + "]";
    }
}
