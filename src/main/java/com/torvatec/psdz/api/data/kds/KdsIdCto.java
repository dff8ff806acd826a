package com.torvatec.psdz.api.data.kds;

import java.util.Locale;

/**
 * Id of a key distribution (KDS) data set, a 16-bit value such as 0xFF10.
 */
public class KdsIdCto {

    private final int mValue;

    public KdsIdCto(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * "0x" and four upper-case hex digits, e.g. "0xFF10".
     */
    public String getAsHexString() {
        return String.format(Locale.ROOT, "0x%04X", mValue);
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof KdsIdCto && ((KdsIdCto) pObj).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return mValue;
    }

    @Override
    public String toString() {
        return getAsHexString();
    }
}
