package com.torvatec.psdz.api.data;

/**
 * The vehicle's total distance (Gesamtwegstreckenzaehler) as read from the vehicle, in km.
 */
public class GWSZ {

    private final long mValue;

    public GWSZ(long pValue) {
        mValue = pValue;
    }

    public long getValue() {
        return mValue;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof GWSZ && ((GWSZ) pObj).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mValue);
    }

    @Override
    public String toString() {
        return mValue + " km";
    }
}
