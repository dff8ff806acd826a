package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * A vehicle identification number of exactly 17 ASCII letters and digits. The constructor rejects
 * any other string.
 */
public class VIN implements Comparable<VIN> {

    public static final int VIN_LENGTH = 17;
    /**
     * The coding proof stamp is the short VIN, the last seven characters.
     */
    public static final int CPS_LENGTH = 7;
    private static final Pattern VIN_PATTERN = Pattern.compile("[A-Za-z0-9]{17}");

    private final String mVIN;

    public VIN(@Nullable String pVIN) {
        if (!isValid(pVIN)) {
            throw new PSdZArgumentException(PSdZErrorCodes.VIN__NOT_VALID, new Object[] {pVIN});
        }
        mVIN = pVIN;
    }

    public static boolean isValid(@Nullable String pVIN) {
        return pVIN != null && VIN_PATTERN.matcher(pVIN).matches();
    }

    public String getVIN() {
        return mVIN;
    }

    /**
     * The expected coding proof stamp: the ASCII bytes of the last seven VIN characters.
     */
    public byte[] getCPS() {
        return mVIN.substring(VIN_LENGTH - CPS_LENGTH).getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    public int compareTo(VIN pOther) {
        return mVIN.compareTo(pOther.mVIN);
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof VIN && ((VIN) pObj).mVIN.equals(mVIN);
    }

    @Override
    public int hashCode() {
        return mVIN.hashCode();
    }

    @Override
    public String toString() {
        return mVIN;
    }
}
