package com.torvatec.psdz.vehicle.connection.authentication;

import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

/**
 * What the preparation of an ECU for flashing delivers: the job result and, when the ECU must be
 * authenticated, the seed and the extended authentication value (as hex text).
 */
public class ECUPreparationResultWrapper {

    private final TAResult mTAResult;

    private final String mSeed;

    private final String mExtendedAuthValue;

    private final boolean mNeedsAuthentication;

    /**
     * A wrapper before any preparation: successful, no authentication needed.
     */
    public ECUPreparationResultWrapper() {
        this(new TAResult(TAReturnCode.SUCCESS), null, null, false);
    }

    public ECUPreparationResultWrapper(TAResult pTAResult, String pSeed, String pExtendedAuthValue, boolean pNeedsAuthentication) {
        mTAResult = pTAResult;
        mSeed = pSeed;
        mExtendedAuthValue = pExtendedAuthValue;
        mNeedsAuthentication = pNeedsAuthentication;
    }

    public TAResult getTAResult() {
        return mTAResult;
    }

    public String getSeed() {
        return mSeed;
    }

    public String getExtendedAuthValue() {
        return mExtendedAuthValue;
    }

    public boolean needsAuthentication() {
        return mNeedsAuthentication;
    }

    public boolean containsNotEmptySeed() {
        return mSeed != null && !mSeed.isEmpty();
    }

    @Override
    public String toString() {
        return "ECUPreparationResult[" + mTAResult + (mNeedsAuthentication ? ", needs authentication" : "") + "]";
    }
}
