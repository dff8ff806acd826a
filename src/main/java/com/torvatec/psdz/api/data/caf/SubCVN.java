/*
 * Wraps a CAF identifier and its checksum, kept as an unsigned 32-bit value in a long; equality,
 * hashing and the text form all use both parts.
 */
package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * The calibration verification number part of one CAF: a 32-bit checksum over its OBD-relevant
 * coding data.
 */
public class SubCVN {

    private final SGBMID mCaf;
    private final long mValue;

    public SubCVN(@Nullable SGBMID pCaf, long pValue) {
        mCaf = pCaf;
        // Masking keeps only the low 32 bits, so -1 becomes 4294967295 (FFFFFFFF) and the stored
        // value is always in 0 to 0xFFFFFFFF.
        mValue = pValue & 0xFFFFFFFFL;
    }

    public SGBMID getCaf() {
        return mCaf;
    }

    public long getValue() {
        return mValue;
    }

    /**
     * Eight upper-case hex digits.
     */
    public String getValueAsHex() {
        // Pads with zeros to eight digits, so 0x1A2B gives 00001A2B; Locale.ROOT keeps the result
        // independent of the default locale.
        return String.format(Locale.ROOT, "%08X", mValue);
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof SubCVN)) {
            return false;
        }
        SubCVN other = (SubCVN) pObj;
        // A null CAF equals only another null CAF.
        return mValue == other.mValue && (mCaf == null ? other.mCaf == null : mCaf.equals(other.mCaf));
    }

    @Override
    public int hashCode() {
        return 31 * (mCaf == null ? 0 : mCaf.hashCode()) + Long.hashCode(mValue);
    }

    @Override
    public String toString() {
        return "SubCVN[" + mCaf + ": " + getValueAsHex() + "]";
    }
}
