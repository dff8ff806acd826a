package com.torvatec.prodias.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Reads and drops the given number of text lines (ended by '\n'). The end of the stream before
     * that throws EOFException.
     */
    public static void skipTextLines(InputStream pInputStream, int pLines) throws IOException {
        int skipped = 0;
        while (skipped < pLines) {
            int b = pInputStream.read();
            if (b < 0) {
                throw new EOFException("stream ended after " + skipped + " of " + pLines + " lines");
            }
            if (b == '\n') {
                skipped++;
            }
        }
    }
}
