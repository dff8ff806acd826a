/*
 * Converts an NCD to and from java.util.Properties, written either as properties text or as
 * properties XML. toProperties and fromProperties hold the one key mapping shared by serialize,
 * deserialize, toXml and fromXml, so a key added on one side must be added on the other. Whether a
 * userData key is present decides if a flat-data or a block-list NCD is rebuilt. The hex and CRC32
 * helpers are also used by CafNcdEvaluator when it builds NCDs.
 */
package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * The text form of an NCD (as saved in NCD files and handed over as string): "key=value" lines with the
 * byte fields in hex; coding 1 blocks as "block.N=address:data".
 */
public final class NcdTextFormat {

    private NcdTextFormat() {
    }

    public static String serialize(NCD pNcd) {
        StringWriter writer = new StringWriter();
        try {
            // store escapes special characters and writes a comment line and a timestamp line;
            // load skips both on reading.
            toProperties(pNcd).store(writer, "NCD");
        } catch (IOException e) {
            // StringWriter does not throw, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }

    /** The XML form of the NCD (the same fields as the text form, as XML properties). */
    public static String toXml(NCD pNcd) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Written as UTF-8 to match the decoding below.
            toProperties(pNcd).storeToXML(out, "NCD", "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Reads the XML form written by {@link #toXml(NCD)}. */
    public static NCD fromXml(InputStream pIn) throws IOException {
        Properties p = new Properties();
        p.loadFromXML(pIn);
        return fromProperties(p);
    }

    private static Properties toProperties(NCD pNcd) {
        Properties p = new Properties();
        // codingVersion and cafId must be non-null, since Properties rejects null values and toHex
        // needs an array.
        p.setProperty("codingVersion", pNcd.getCodingVersion());
        p.setProperty("cafId", toHex(pNcd.getCafId()));
        List<Coding1NcdEntry> entries = pNcd.getUserDataCoding1();
        for (int i = 0; i < entries.size(); i++) {
            // Each block is "address:data" with the address in lowercase hex without padding, e.g.
            // address 256 and bytes 01 02 give "block.0=100:0102".
            p.setProperty("block." + i, Integer.toHexString(entries.get(i).getBlockAddress()) + ":" + toHex(entries.get(i).getUserData()));
        }
        // Optional byte fields are left out when null, and fromProperties reads a missing key back
        // as null.
        put(p, "userData", pNcd.getUserDataAdvancedCoding());
        put(p, "structHash", pNcd.getStructHash());
        put(p, "obdRelevantBytes", pNcd.getObdRelevantBytes());
        put(p, "signature", pNcd.getSignature());
        if (pNcd.getAsMotorolaSString() != null) {
            p.setProperty("motorolaS", pNcd.getAsMotorolaSString());
        }
        p.setProperty("obdCrc32", Long.toString(pNcd.getOBDCRC32()));
        p.setProperty("signatureBlockAddress", Integer.toString(pNcd.getSignatureBlockAddress()));
        p.setProperty("tlidBlockAddress", Integer.toString(pNcd.getTlidBlockAddress()));
        p.setProperty("valid", Boolean.toString(pNcd.isValid()));
        p.setProperty("signed", Boolean.toString(pNcd.isSigned()));
        StringBuilder cps = new StringBuilder();
        for (int value : pNcd.getCodingProofStamp()) {
            // Only the low byte of each stamp value is kept, e.g. 0x1FF is written as FF.
            cps.append(String.format(Locale.ROOT, "%02X", value & 0xFF));
        }
        p.setProperty("cps", cps.toString());
        return p;
    }

    public static NCD deserialize(String pText) {
        Properties p = new Properties();
        try {
            p.load(new StringReader(pText));
        } catch (IOException e) {
            throw new IllegalArgumentException("Not an NCD text", e);
        }
        return fromProperties(p);
    }

    private static NCD fromProperties(Properties p) {
        String codingVersion = required(p, "codingVersion");
        byte[] cafId = fromHex(required(p, "cafId"));
        // Missing numeric and flag keys fall back to 0, valid true and signed false.
        long crc = Long.parseLong(p.getProperty("obdCrc32", "0"));
        byte[] obd = get(p, "obdRelevantBytes");
        int signatureAddress = Integer.parseInt(p.getProperty("signatureBlockAddress", "0"));
        int tlidAddress = Integer.parseInt(p.getProperty("tlidBlockAddress", "0"));
        boolean valid = Boolean.parseBoolean(p.getProperty("valid", "true"));
        boolean signed = Boolean.parseBoolean(p.getProperty("signed", "false"));
        NCD ncd;
        // A userData key selects the flat-data constructor even if block keys also exist; note
        // that the two constructors take their arguments in different orders.
        if (p.getProperty("userData") != null) {
            ncd = new NCD(codingVersion, cafId, get(p, "userData"), get(p, "structHash"), crc, obd, signatureAddress, tlidAddress,
                    valid, signed);
        } else {
            List<Coding1NcdEntry> entries = new ArrayList<>();
            // Blocks are read from block.0 upward and stop at the first missing index, so a gap
            // drops every later block.
            for (int i = 0; p.getProperty("block." + i) != null; i++) {
                String[] block = p.getProperty("block." + i).split(":", 2);
                // parseUnsignedInt reads back what toHexString wrote, including addresses of
                // 0x80000000 and above.
                entries.add(new Coding1NcdEntry(Integer.parseUnsignedInt(block[0], 16), fromHex(block[1])));
            }
            // Only this path passes the motorolaS key on; the flat-data path does not read it.
            ncd = new NCD(entries, codingVersion, crc, obd, cafId, p.getProperty("motorolaS"), signatureAddress, valid, tlidAddress,
                    signed);
        }
        ncd.setSignature(get(p, "signature"));
        // A missing cps key yields an empty stamp.
        byte[] cps = fromHex(p.getProperty("cps", ""));
        int[] stamp = new int[cps.length];
        for (int i = 0; i < cps.length; i++) {
            stamp[i] = cps[i] & 0xFF;
        }
        ncd.setCodingProofStamp(stamp);
        return ncd;
    }

    /** The CRC32 over the given bytes. */
    public static long crc32(byte[] pData) {
        CRC32 crc = new CRC32();
        // For example, an empty array gives 0.
        crc.update(pData);
        return crc.getValue();
    }

    public static String toHex(byte[] pData) {
        StringBuilder sb = new StringBuilder(pData.length * 2);
        for (byte b : pData) {
            // Two uppercase digits per byte, e.g. byte -1 gives "FF".
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String pHex) {
        // All whitespace is removed first, so "0a 0B" gives bytes 0A 0B; an empty string gives an
        // empty array.
        String hex = pHex.replaceAll("\\s", "");
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + pHex);
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // A non-hex pair throws NumberFormatException, which is an IllegalArgumentException.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private static void put(Properties pProperties, String pKey, byte[] pValue) {
        if (pValue != null) {
            pProperties.setProperty(pKey, toHex(pValue));
        }
    }

    private static byte[] get(Properties pProperties, String pKey) {
        String value = pProperties.getProperty(pKey);
        return value == null ? null : fromHex(value);
    }

    private static String required(Properties pProperties, String pKey) {
        String value = pProperties.getProperty(pKey);
        if (value == null) {
            // NcdCommonServiceImpl turns this into an invalid-NCD argument error.
            throw new IllegalArgumentException("NCD text lacks " + pKey);
        }
        return value;
    }
}
