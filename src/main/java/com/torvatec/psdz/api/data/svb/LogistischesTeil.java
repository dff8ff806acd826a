package com.torvatec.psdz.api.data.svb;

/**
 * A logistic part with its part number (Sachnummer) in TAIS form.
 */
public class LogistischesTeil {

    private final String mSachNrTAIS;

    public LogistischesTeil(String pSachNrTAIS) {
        mSachNrTAIS = pSachNrTAIS;
    }

    public String getSachNrTAIS() {
        return mSachNrTAIS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + mSachNrTAIS + "]";
    }
}
