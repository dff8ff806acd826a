package com.torvatec.psdz.security.utils;

/** Small helpers of the security library. */
public final class BasicUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BasicUtils() {
    }

    /** Upper-case hex text of the bytes, two digits each, no separators. */
    public static String toHexString(byte[] pData) {
        StringBuilder sb = new StringBuilder(pData.length * 2);
        for (byte b : pData) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
