package com.torvatec.prodias.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers shared by the link protocols.
 */
final class DoipHelper {

    private DoipHelper() {
    }

    /**
     * Reads until the buffer is full or the stream ends; returns the number of bytes read.
     */
    static int readCompleteBuffer(InputStream pInputStream, byte[] pBuffer) throws IOException {
        int got = 0;
        while (got < pBuffer.length) {
            int n = pInputStream.read(pBuffer, got, pBuffer.length - got);
            if (n < 0) {
                break;
            }
            got += n;
        }
        return got;
    }
}
