package com.torvatec.prodias.util;

/**
 * Byte helpers for frame encoding.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /**
     * The byte at the given position of the value, 0 being the lowest byte.
     */
    public static byte extractByte(int pIndex, int pValue) {
        return (byte) ((pValue >>> (8 * pIndex)) & 0xFF);
    }

    /**
     * The unsigned 16-bit value of a high and a low byte.
     */
    public static int getInt(byte pHigh, byte pLow) {
        return ((pHigh & 0xFF) << 8) | (pLow & 0xFF);
    }
}
