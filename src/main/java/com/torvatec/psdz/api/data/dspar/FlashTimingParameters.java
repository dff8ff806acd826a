package com.torvatec.psdz.api.data.dspar;

/**
 * Timing parameters of an ECU for flashing and coding, in milliseconds: how long a reset takes and
 * how long the authentication takes.
 */
public class FlashTimingParameters {

    private final int mResetTime;
    private final int mAuthenticationTime;

    public FlashTimingParameters(int pResetTime, int pAuthenticationTime) {
        mResetTime = pResetTime;
        mAuthenticationTime = pAuthenticationTime;
    }

    public int getResetTime() {
        return mResetTime;
    }

    public int getAuthenticationTime() {
        return mAuthenticationTime;
    }

    @Override
    public String toString() {
        return "FlashTimingParameters[resetTime=" + mResetTime + " ms, authenticationTime=" + mAuthenticationTime + " ms]";
    }
}
