package com.torvatec.prodias.util;

/**
 * Texts for logging the frames exchanged with the driver process.
 */
public final class BaseLog {

    private BaseLog() {
    }

    public static String buildOutgoingMessageLog(byte[] pFrame) {
        return "-> " + Hex.getHexFormattedString(pFrame);
    }

    public static String buildIncomingMessageLog(byte[] pHeader, byte[] pData) {
        return "<- " + Hex.getHexFormattedString(pHeader) + " | " + Hex.getHexFormattedString(pData);
    }
}
