/*
 * Coding 1 signing input that adds, to the shared CAF id, stamp and bootloader fields, a map of
 * user data blocks keyed by integer, the security parameters and a little-endian flag. All of
 * these are set once in the constructor and returned as given.
 */
package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.tasks.base.annotations.Coding;

import java.util.Map;

/** Coding 1 signing input: the user data blocks by address, their security parameters and byte order. */
public class NcdCoding1ParamsForSigning extends AbstractNcdCodingParamsForSigning {

    /**
     * Kept by reference, so changes the caller makes to the map after construction show through
     * getUserData.
     */
    private final Map<Integer, byte[]> mUserData;
    private final NcdSecurityParams mNcdSecurityParams;
    private final boolean mLittleEndian;

    public NcdCoding1ParamsForSigning(Map<Integer, byte[]> pUserData, NcdSecurityParams pNcdSecurityParams,
        String pBootloaderId, boolean pLittleEndian, byte[] pCafId, byte[] pCps, byte[] pOriginalCafId) {
        super(pCafId, pCps, pBootloaderId, pOriginalCafId);
        mUserData = pUserData;
        mNcdSecurityParams = pNcdSecurityParams;
        mLittleEndian = pLittleEndian;
    }

    public Map<Integer, byte[]> getUserData() {
        return mUserData;
    }

    public NcdSecurityParams getNcdSecurityParams() {
        return mNcdSecurityParams;
    }

    public boolean isLittleEndian() {
        return mLittleEndian;
    }
}
