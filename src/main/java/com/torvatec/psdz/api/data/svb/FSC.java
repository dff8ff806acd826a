/*
 * Holds one enabling code keyed by a software id. The byte array is cloned on the way in and on
 * the way out, so the caller's array and any returned copy can be changed without touching the
 * stored code.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Arrays;

import javax.annotation.Nullable;

/**
 * A freischaltcode (FSC) that enables a software application; identified by the SGBMID of the
 * application, with the code itself.
 */
public class FSC {

    private final SGBMID mID;
    private final byte[] mCode;

    public FSC(SGBMID pID, @Nullable byte[] pCode) {
        mID = pID;
        mCode = pCode == null ? new byte[0] : pCode.clone();
    }

    public SGBMID getID() {
        return mID;
    }

    public byte[] getCode() {
        return mCode.clone();
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof FSC)) {
            return false;
        }
        FSC other = (FSC) pObj;
        return (mID == null ? other.mID == null : mID.equals(other.mID)) && Arrays.equals(mCode, other.mCode);
    }

    @Override
    public int hashCode() {
        // A null code is stored as an empty array, whose Arrays.hashCode is 1. So FSC(id, null)
        // and FSC(id, new byte[0]) both hash to 31 * id.hashCode() + 1, and they are equal.
        return 31 * (mID == null ? 0 : mID.hashCode()) + Arrays.hashCode(mCode);
    }

    @Override
    public String toString() {
        return "FSC[" + mID + "]";
    }
}
