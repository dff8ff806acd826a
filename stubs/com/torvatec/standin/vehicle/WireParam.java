// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One parameter of a job request or response as it travels between the stand-in MCD system and
 * the stand-in vehicle: short name, MCD data type code, the value as text (byte fields as hex) and,
 * for structures (15) and fields (17, 22), the child parameters.
 */
public class WireParam {

    public static final int ASCII = 1;
    public static final int BYTES = 3;
    public static final int INT32 = 7;
    public static final int UINT32 = 11;
    public static final int UNICODE = 14;
    public static final int STRUCT = 15;
    public static final int FIELD = 17;
    public static final int REQUEST_FIELD = 22;

    public String n;
    public int t;
    public String v;
    public List<WireParam> c;

    public WireParam() {
    }

    public WireParam(String pName, int pType, String pValue) {
        n = pName;
        t = pType;
        v = pValue;
    }

    public static WireParam text(String pName, String pValue) {
        return new WireParam(pName, UNICODE, pValue);
    }

    public static WireParam integer(String pName, long pValue) {
        return new WireParam(pName, INT32, Long.toString(pValue));
    }

    public static WireParam bytes(String pName, byte[] pValue) {
        return new WireParam(pName, BYTES, toHex(pValue));
    }

    public static WireParam struct(String pName, WireParam... pChildren) {
        WireParam result = new WireParam(pName, STRUCT, null);
        result.c = new ArrayList<>(List.of(pChildren));
        return result;
    }

    public static WireParam field(String pName, List<WireParam> pElements) {
        WireParam result = new WireParam(pName, FIELD, null);
        result.c = new ArrayList<>(pElements);
        return result;
    }

    public List<WireParam> children() {
        return c == null ? new ArrayList<>() : c;
    }

    public WireParam child(String pName) {
        for (WireParam child : children()) {
            if (child.n != null && child.n.equals(pName)) {
                return child;
            }
        }
        return null;
    }

    public byte[] asBytes() {
        if (v == null) {
            return new byte[0];
        }
        return t == BYTES ? fromHex(v) : v.getBytes(StandardCharsets.ISO_8859_1);
    }

    public long asLong() {
        String text = v == null ? "" : v.trim();
        if ("true".equalsIgnoreCase(text)) {
            return 1;
        }
        if ("false".equalsIgnoreCase(text) || text.isEmpty()) {
            return 0;
        }
        return text.startsWith("0x") || text.startsWith("0X") ? Long.parseLong(text.substring(2), 16) : Long.parseLong(text);
    }

    public static String toHex(byte[] pBytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : pBytes == null ? new byte[0] : pBytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String pHex) {
        String hex = pHex.replaceAll("\\s", "");
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + pHex);
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    @Override
    public String toString() {
        return n + "=" + (c != null ? String.valueOf(c) : v);
    }
}
