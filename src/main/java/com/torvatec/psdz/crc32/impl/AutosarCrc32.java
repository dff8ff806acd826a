package com.torvatec.psdz.crc32.impl;

import com.torvatec.psdz.crc32.spec.AutosarCrc32BCI;

/**
 * CRC-32/AUTOSAR: polynomial 0xF4ACFB13 (reflected 0xC8DF352F), input and output reflected,
 * initial value and final XOR 0xFFFFFFFF. The CRC of the ASCII digits "123456789" is 0x1697D06A.
 */
public class AutosarCrc32 implements AutosarCrc32BCI {

    private static final int REFLECTED_POLYNOMIAL = 0xC8DF352F;

    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ REFLECTED_POLYNOMIAL : crc >>> 1;
            }
            TABLE[i] = crc;
        }
    }

    static int calculate(byte[] pData) {
        int crc = 0xFFFFFFFF;
        for (byte b : pData) {
            crc = (crc >>> 8) ^ TABLE[(crc ^ b) & 0xFF];
        }
        return ~crc;
    }

    @Override
    public byte[] calculateCrcAsByteArray(byte[] pData) {
        int crc = calculate(pData);
        return new byte[] { (byte) (crc >>> 24), (byte) (crc >>> 16), (byte) (crc >>> 8), (byte) crc };
    }
}
