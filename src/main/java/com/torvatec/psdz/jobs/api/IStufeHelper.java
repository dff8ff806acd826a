package com.torvatec.psdz.jobs.api;

import com.torvatec.psdz.api.data.IStufe;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes the I-steps the vehicle stores. One I-step ("XXXX-YY-MM-NNN") takes
 * {@value #ISTUFE_LENGTH} ASCII bytes; the triple holds shipment, last and current in that order.
 */
public final class IStufeHelper {

    public static final int ISTUFE_LENGTH = 14;

    private IStufeHelper() {
    }

    public static boolean isValidIStufe(String pIStufe) {
        return IStufe.isValid(pIStufe);
    }

    /**
     * @return the bytes of the I-step
     * @throws IllegalArgumentException if it is no valid I-step
     */
    public static byte[] transformIStufe(String pIStufe) {
        if (!isValidIStufe(pIStufe)) {
            throw new IllegalArgumentException("not a valid I-Stufe: " + pIStufe);
        }
        return pIStufe.getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] createNewIStufenTriple(String pShipment, String pLast, String pCurrent) {
        byte[] result = new byte[3 * ISTUFE_LENGTH];
        put(result, IStufeVersion.ISTUFE_SHIPMENT, transformIStufe(pShipment));
        put(result, IStufeVersion.ISTUFE_LAST, transformIStufe(pLast));
        put(result, IStufeVersion.ISTUFE_CURRENT, transformIStufe(pCurrent));
        return result;
    }

    /**
     * @return the stored triple with one I-step replaced
     */
    public static byte[] createNewIStufe(byte[] pStored, IStufeVersion pVersion, byte[] pIStufe) {
        byte[] result = Arrays.copyOf(pStored, 3 * ISTUFE_LENGTH);
        put(result, pVersion, pIStufe);
        return result;
    }

    /**
     * A vehicle that gets its shipment I-step has not been updated yet, so all three I-steps are
     * the shipment one.
     */
    public static byte[] createNewIStufeShipment(byte[] pIStufe) {
        byte[] result = new byte[3 * ISTUFE_LENGTH];
        for (IStufeVersion version : IStufeVersion.values()) {
            put(result, version, pIStufe);
        }
        return result;
    }

    /**
     * @return the I-step at the position, trimmed; empty when the data are too short
     */
    public static String getIStufeAsString(byte[] pStored, IStufeVersion pVersion) {
        int start = pVersion.getIndex() * ISTUFE_LENGTH;
        if (pStored == null || pStored.length < start + ISTUFE_LENGTH) {
            return "";
        }
        return new String(pStored, start, ISTUFE_LENGTH, StandardCharsets.US_ASCII).replace('\0', ' ').trim();
    }

    private static void put(byte[] pTarget, IStufeVersion pVersion, byte[] pIStufe) {
        int start = pVersion.getIndex() * ISTUFE_LENGTH;
        Arrays.fill(pTarget, start, start + ISTUFE_LENGTH, (byte) 0);
        System.arraycopy(pIStufe, 0, pTarget, start, Math.min(ISTUFE_LENGTH, pIStufe.length));
    }
}
