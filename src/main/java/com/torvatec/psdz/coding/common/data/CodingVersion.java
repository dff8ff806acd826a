package com.torvatec.psdz.coding.common.data;

import com.torvatec.psdz.api.data.caf.NCD;

/** The coding generation of an NCD or CAF, read from its coding version text (for example "0200" or "2"). */
public enum CodingVersion {
    CODING_VERSION_1, CODING_VERSION_2, CODING_VERSION_3, UNKNOWN;

    /** Reads the first non-zero digit of the version text; anything else gives UNKNOWN. */
    public static CodingVersion valueOfVersionPrefix(String pVersion) {
        if (pVersion == null) {
            return UNKNOWN;
        }
        for (char c : pVersion.trim().toCharArray()) {
            if (c == '0') {
                continue;
            }
            switch (c) {
                case '1':
                    return CODING_VERSION_1;
                case '2':
                    return CODING_VERSION_2;
                case '3':
                    return CODING_VERSION_3;
                default:
                    return UNKNOWN;
            }
        }
        return UNKNOWN;
    }
}
