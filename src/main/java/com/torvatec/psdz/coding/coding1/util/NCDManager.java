package com.torvatec.psdz.coding.coding1.util;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Conversions of coding version 1 NCDs between their address blocks and Motorola S-record text. */
public final class NCDManager {

    private static final int BYTES_PER_RECORD = 16;

    private NCDManager() {
    }

    /** The user data blocks of a coding 1 NCD, by block address, in NCD order. */
    public static Map<Integer, byte[]> getUserDataFromNcd(NCD pNcd) {
        Map<Integer, byte[]> userData = new LinkedHashMap<>();
        for (Coding1NcdEntry entry : pNcd.getUserDataCoding1()) {
            userData.put(entry.getBlockAddress(), entry.getUserData());
        }
        return userData;
    }

    /** Writes the blocks of the map back into the NCD's entries of the same address (TLID and signature blocks after signing). */
    public static void replaceTlidDataBlock(NCD pNcd, Map<Integer, byte[]> pUserData) {
        for (Coding1NcdEntry entry : pNcd.getUserDataCoding1()) {
            byte[] data = pUserData.get(entry.getBlockAddress());
            if (data != null) {
                entry.setUserData(data);
            }
        }
    }

    /** The header (S0) records at the start of an S-record text, each ending with a line break; "" if none. */
    public static String extractMotorolaHeader(String pMotorolaSString) {
        StringBuilder header = new StringBuilder();
        if (pMotorolaSString != null) {
            for (String line : pMotorolaSString.split("\\r?\\n")) {
                if (!line.startsWith("S0")) {
                    break;
                }
                header.append(line).append('\n');
            }
        }
        return header.toString();
    }

    /**
     * The S-record text of the blocks: the header, then S3 data records (32 bit addresses, up to 16 bytes
     * each), then an S7 end record.
     */
    public static String getAsMotorolaSString(String pHeader, List<Coding1NcdEntry> pEntries) {
        StringBuilder sb = new StringBuilder(pHeader == null ? "" : pHeader);
        for (Coding1NcdEntry entry : pEntries) {
            byte[] data = entry.getUserData();
            for (int offset = 0; offset < data.length; offset += BYTES_PER_RECORD) {
                int len = Math.min(BYTES_PER_RECORD, data.length - offset);
                byte[] chunk = new byte[len];
                System.arraycopy(data, offset, chunk, 0, len);
                sb.append(record('3', entry.getBlockAddress() + offset, chunk)).append('\n');
            }
        }
        sb.append(record('7', 0, new byte[0])).append('\n');
        return sb.toString();
    }

    /** An S0 header record (address 0) holding the given bytes, ending with a line break. */
    public static String getHeaderRecord(byte[] pData) {
        int sum = pData.length + 3;
        StringBuilder sb = new StringBuilder("S0").append(hex(pData.length + 3)).append("0000");
        for (byte b : pData) {
            sum += b & 0xFF;
            sb.append(hex(b & 0xFF));
        }
        return sb.append(hex(~sum & 0xFF)).append('\n').toString();
    }

    private static String record(char pType, int pAddress, byte[] pData) {
        int count = 4 + pData.length + 1;
        int sum = count;
        StringBuilder sb = new StringBuilder("S").append(pType).append(hex(count));
        for (int shift = 24; shift >= 0; shift -= 8) {
            int b = (pAddress >>> shift) & 0xFF;
            sum += b;
            sb.append(hex(b));
        }
        for (byte b : pData) {
            sum += b & 0xFF;
            sb.append(hex(b & 0xFF));
        }
        sb.append(hex(~sum & 0xFF));
        return sb.toString();
    }

    private static String hex(int pByte) {
        return String.format(Locale.ROOT, "%02X", pByte);
    }
}
