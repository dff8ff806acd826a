/*
 * Splits a licence file at its first newline. The part after "PPID:" becomes the protection id,
 * and the remaining bytes become the key store. Each call to getTldInputStream gets a new stream
 * over those bytes, and clear wipes them.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Reads a tester licence file: a first text line "PPID:&lt;id&gt;" naming the protection id, followed by
 * the PKCS#12 key store of the licence.
 */
public class TldParser {

    private static final String PPID_PREFIX = "PPID:";

    private String mPPid;
    private byte[] mKeyStore;

    public TldParser(File pTldFile) {
        if (!pTldFile.isFile()) {
            throw new SecLibArgumentException(SecLibErrorCodes.TESTER_LICENSE_FILE_NOT_FOUND, pTldFile.getAbsolutePath());
        }
        byte[] content;
        try {
            content = Files.readAllBytes(pTldFile.toPath());
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, e, pTldFile.getAbsolutePath());
        }
        // eol stops at the first '\n' or at the file length; for example, "PPID:A1\r\n" followed
        // by 3 bytes gives eol 8, the header "PPID:A1" after trim, and a 3-byte key store.
        int eol = 0;
        while (eol < content.length && content[eol] != '\n') {
            eol++;
        }
        String header = new String(content, 0, eol, StandardCharsets.US_ASCII).trim();
        // A file without any newline fails as well, since no key store bytes could follow the
        // header.
        if (!header.startsWith(PPID_PREFIX) || eol >= content.length) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, pTldFile.getAbsolutePath());
        }
        mPPid = header.substring(PPID_PREFIX.length()).trim();
        // Everything after the newline; this is empty if the newline is the last byte.
        mKeyStore = Arrays.copyOfRange(content, eol + 1, content.length);
    }

    public String getPPid() {
        return mPPid;
    }

    public InputStream getTldInputStream() {
        // Each call returns a new stream positioned at the start of the stored bytes.
        return new ByteArrayInputStream(mKeyStore);
    }

    public void clear() {
        if (mKeyStore != null) {
            // Overwrites the key store bytes with zeros before dropping the reference; a second
            // clear finds null and only resets the fields.
            Arrays.fill(mKeyStore, (byte) 0);
        }
        mKeyStore = null;
        mPPid = null;
    }
}
