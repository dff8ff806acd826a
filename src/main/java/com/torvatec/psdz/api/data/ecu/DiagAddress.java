package com.torvatec.psdz.api.data.ecu;

import java.io.Serializable;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * The diagnostic address of an ECU, an offset of one byte (0x00 to 0xFF). INVALID_ADDRESS stands for
 * an address that could not be determined and carries the offset -1.
 */
public class DiagAddress implements Comparable<DiagAddress>, Serializable {

    public static final DiagAddress INVALID_ADDRESS = new DiagAddress(-1);

    private final int mOffset;

    public DiagAddress(int pOffset) {
        mOffset = pOffset;
    }

    public int getOffsetAsInt() {
        return mOffset;
    }

    /**
     * Decimal digits, e.g. "18" for 0x12.
     */
    public String getOffsetAsString() {
        return Integer.toString(mOffset);
    }

    /**
     * Two upper-case hex digits without prefix, e.g. "12".
     */
    public String getOffsetAsHex() {
        return mOffset < 0 ? Integer.toString(mOffset) : String.format(Locale.ROOT, "%02X", mOffset);
    }

    public boolean isValid() {
        return mOffset >= 0 && mOffset <= 0xFF;
    }

    @Override
    public int compareTo(@Nonnull DiagAddress pOther) {
        return Integer.compare(mOffset, pOther.mOffset);
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof DiagAddress && ((DiagAddress) pObj).mOffset == mOffset;
    }

    @Override
    public int hashCode() {
        return mOffset;
    }

    @Override
    public String toString() {
        return "0x" + getOffsetAsHex();
    }
}
