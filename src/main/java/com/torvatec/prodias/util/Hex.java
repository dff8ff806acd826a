package com.torvatec.prodias.util;

/**
 * Hex text of byte arrays.
 */
public final class Hex {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private Hex() {
    }

    /**
     * Upper-case hex bytes separated by blanks, e.g. "22 F1 90"; "null" for null.
     */
    public static String getHexFormattedString(byte[] pData) {
        if (pData == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(pData.length * 3);
        for (int i = 0; i < pData.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(DIGITS[(pData[i] >> 4) & 0x0F]).append(DIGITS[pData[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Upper-case hex bytes without separator, e.g. "22F190"; "null" for null.
     */
    public static String getFormattedString(byte[] pData) {
        if (pData == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(pData.length * 2);
        for (byte b : pData) {
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}
