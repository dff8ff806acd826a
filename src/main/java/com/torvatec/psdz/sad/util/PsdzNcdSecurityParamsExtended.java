/*
 * Adds a CAF id and a CPS, both byte arrays, to the NCD security params; NcdCodingParamsBuilder
 * reads these when it builds variant 1 signing parameters.
 */
package com.torvatec.psdz.sad.util;

import java.util.Map;

public class PsdzNcdSecurityParamsExtended extends PsdzNcdSecurityParams {
    /**
     * Both arrays are stored and returned by reference, and the setters replace them after
     * construction.
     */
    private byte[] cafId;
    private byte[] cps;

    public PsdzNcdSecurityParamsExtended(Map<Integer, byte[]> pUserData, byte[] cafId, byte[] cps) {
        super(pUserData);
        this.cafId = cafId;
        this.cps = cps;
    }

    public byte[] getCafId() {
        return this.cafId;
    }

    public byte[] getCps() {
        return this.cps;
    }

    public void setCafId(byte[] cafId) {
        this.cafId = cafId;
    }

    public void setCps(byte[] cps) {
        this.cps = cps;
    }
}
