package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.api.data.caf.NCD;

/** The hash of an NCD that could not be signed locally, to be signed by a backend. */
public class NcdHashResult {

    private final byte[] mNcdHash;
    private final String mBootloaderId;
    private final String mOriginalCafId;

    public NcdHashResult(byte[] pNcdHash, String pBootloaderId, String pOriginalCafId) {
        mNcdHash = pNcdHash;
        mBootloaderId = pBootloaderId;
        mOriginalCafId = pOriginalCafId;
    }

    public byte[] getNcdHash() {
        return mNcdHash;
    }

    public String getBootloaderId() {
        return mBootloaderId;
    }

    public String getOriginalCafId() {
        return mOriginalCafId;
    }
}
