package com.torvatec.psdz.core.common.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character set the library uses for texts exchanged with vehicles and files. */
public final class PsdzEncoding {

    public static final Charset PSDZ_CHAR_SET = StandardCharsets.ISO_8859_1;

    private PsdzEncoding() {
    }
}
