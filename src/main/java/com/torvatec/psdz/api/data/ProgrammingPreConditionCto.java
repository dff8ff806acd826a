package com.torvatec.psdz.api.data;

/**
 * One precondition an ECU reports for programming (e.g. voltage or speed), with the value read and
 * whether it is fulfilled.
 */
public class ProgrammingPreConditionCto {

    private final String mName;
    private final boolean mFulfilled;
    private final String mValue;

    public ProgrammingPreConditionCto(String pName, boolean pFulfilled, String pValue) {
        mName = pName;
        mFulfilled = pFulfilled;
        mValue = pValue;
    }

    public String getName() {
        return mName;
    }

    public boolean isFulfilled() {
        return mFulfilled;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "ProgrammingPreConditionCto[" + mName + "=" + mValue + ", fulfilled=" + mFulfilled + "]";
    }
}
