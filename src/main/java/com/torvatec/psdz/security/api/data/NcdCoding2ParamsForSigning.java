/*
 * Coding 2 signing input: the shared CAF id, stamp, bootloader and original CAF id, plus one
 * advanced-coding user data array, kept by reference as passed.
 */
package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.tasks.base.annotations.Coding;

/** Coding 2 signing input: the advanced-coding user data. */
public class NcdCoding2ParamsForSigning extends AbstractNcdCodingParamsForSigning {

    private final byte[] mUserData;

    public NcdCoding2ParamsForSigning(byte[] pUserData, byte[] pCafId, byte[] pCps, String pBootloaderId,
        byte[] pOriginalCafId) {
        super(pCafId, pCps, pBootloaderId, pOriginalCafId);
        mUserData = pUserData;
    }

    public byte[] getUserData() {
        return mUserData;
    }
}
