// Stand-in for a remote security backend (test equipment on this machine); no part of the product.
package com.torvatec.standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Motorola S-records (S0 header, S3 data with 32-bit addresses, S7 end), the text form of an NCD.
 */
final class SRecords {

    private static final int BYTES_PER_LINE = 32;

    private SRecords() {
    }

    static String header(String pName) {
        byte[] name = pName.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[Math.min(name.length, 60)];
        System.arraycopy(name, 0, data, 0, data.length);
        return record('0', 2, 0, data, 0, data.length);
    }

    static String data(int pAddress, byte[] pData) {
        StringBuilder text = new StringBuilder();
        for (int offset = 0; offset < pData.length; offset += BYTES_PER_LINE) {
            int length = Math.min(BYTES_PER_LINE, pData.length - offset);
            text.append(record('3', 4, pAddress + offset, pData, offset, length));
        }
        return text.toString();
    }

    static String end() {
        return record('7', 4, 0, new byte[0], 0, 0);
    }

    private static String record(char pType, int pAddressBytes, int pAddress, byte[] pData, int pOffset, int pLength) {
        int count = pAddressBytes + pLength + 1;
        int sum = count;
        StringBuilder line = new StringBuilder("S").append(pType).append(hex(count));
        for (int i = pAddressBytes - 1; i >= 0; i--) {
            int b = (pAddress >>> (8 * i)) & 0xFF;
            sum += b;
            line.append(hex(b));
        }
        for (int i = 0; i < pLength; i++) {
            int b = pData[pOffset + i] & 0xFF;
            sum += b;
            line.append(hex(b));
        }
        line.append(hex(~sum & 0xFF)).append("\r\n");
        return line.toString();
    }

    private static String hex(int pByte) {
        return String.format(Locale.ROOT, "%02X", pByte);
    }
}
