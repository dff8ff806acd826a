package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * One programming precondition of an ECU: its name, whether it is fulfilled and the value read.
 */
public class ProgrammingPreConditionTo {

    private final String mName;

    private final boolean mFulfilled;

    private final String mValue;

    public ProgrammingPreConditionTo(String pName, boolean pFulfilled, String pValue) {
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
        return mName + "=" + mValue + (mFulfilled ? " (fulfilled)" : " (not fulfilled)");
    }
}
