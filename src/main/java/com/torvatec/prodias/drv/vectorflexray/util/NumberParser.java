package com.torvatec.prodias.drv.vectorflexray.util;

/**
 * Parses integers written in decimal or, with a "0x" prefix, in hex.
 */
public final class NumberParser {

    private NumberParser() {
    }

    /**
     * Surrounding blanks are ignored; anything else that is not a number throws
     * NumberFormatException.
     */
    public static int parseInt(String pText) {
        if (pText == null) {
            throw new NumberFormatException("null");
        }
        String text = pText.trim();
        if (text.startsWith("0x") || text.startsWith("0X")) {
            return Integer.parseInt(text.substring(2), 16);
        }
        return Integer.parseInt(text);
    }
}
