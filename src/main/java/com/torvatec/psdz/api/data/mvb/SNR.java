package com.torvatec.psdz.api.data.mvb;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A part number (e.g. assembly, software or type number) of a non-UDS ECU. INVALID stands for a
 * number that could not be determined.
 */
public class SNR {

    public static final SNR INVALID = new SNR(null);

    private final String mSNR;

    public SNR(@Nullable String pSNR) {
        mSNR = pSNR;
    }

    public String getSNR() {
        return mSNR;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof SNR && Objects.equals(mSNR, ((SNR) pObj).mSNR);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mSNR);
    }

    @Override
    public String toString() {
        return mSNR == null ? "INVALID" : mSNR;
    }
}
