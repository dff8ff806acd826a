package com.torvatec.psdz.securecoding.backend.data;

/** The id the secure coding backend gave an NCD calculation request; the result is polled with it. */
public class NcdCalculationRequestId {

    private int mValue;

    public int getValue() {
        return mValue;
    }

    public void setValue(int pValue) {
        mValue = pValue;
    }

    /** The id as it appears in the backend's response URL. */
    public String getRequestId() {
        return String.valueOf(mValue);
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof NcdCalculationRequestId && ((NcdCalculationRequestId) pOther).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(mValue);
    }

    @Override
    public String toString() {
        return getRequestId();
    }
}
