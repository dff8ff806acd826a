package com.torvatec.psdz.core.common.data;

/** Checks of vehicle identification numbers. */
public final class VINs {

    private static final int VIN_LENGTH = 17;

    private VINs() {
    }

    /** True for 17 ASCII characters out of A-Z and 0-9 without I, O and Q (ISO 3779). */
    public static boolean isValidVin(byte[] pVin) {
        if (pVin == null || pVin.length != VIN_LENGTH) {
            return false;
        }
        for (byte b : pVin) {
            char c = (char) (b & 0xFF);
            boolean digit = c >= '0' && c <= '9';
            boolean letter = c >= 'A' && c <= 'Z' && c != 'I' && c != 'O' && c != 'Q';
            if (!digit && !letter) {
                return false;
            }
        }
        return true;
    }
}
