/*
 * Extends the coding 2 input with a structure hash. The constructor passes the other five values
 * up unchanged, so getUserData and the shared getters behave as in coding 2.
 */
package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.tasks.base.annotations.Coding;

/** Coding 3 signing input: coding 2 input plus the structure hash. */
public class NcdCoding3ParamsForSigning extends NcdCoding2ParamsForSigning {

    private final byte[] mStructHash;

    public NcdCoding3ParamsForSigning(byte[] pUserData, byte[] pCafId, byte[] pCps, String pBootloaderId,
        byte[] pOriginalCafId, byte[] pStructHash) {
        super(pUserData, pCafId, pCps, pBootloaderId, pOriginalCafId);
        mStructHash = pStructHash;
    }

    public byte[] getStructHash() {
        return mStructHash;
    }
}
