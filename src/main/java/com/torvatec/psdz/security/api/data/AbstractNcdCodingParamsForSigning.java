package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.api.data.caf.NCD;

/** What is needed to sign the coding data of one NCD: CAF id, coding proof stamp, bootloader, original CAF id. */
public abstract class AbstractNcdCodingParamsForSigning {

    private final byte[] mCafId;
    private final byte[] mCps;
    private final String mBootloaderId;
    private final byte[] mOriginalCafId;

    protected AbstractNcdCodingParamsForSigning(byte[] pCafId, byte[] pCps, String pBootloaderId, byte[] pOriginalCafId) {
        mCafId = pCafId;
        mCps = pCps;
        mBootloaderId = pBootloaderId;
        mOriginalCafId = pOriginalCafId;
    }

    public byte[] getCafId() {
        return mCafId;
    }

    public byte[] getCps() {
        return mCps;
    }

    public String getBootloaderId() {
        return mBootloaderId;
    }

    public byte[] getOriginalCafId() {
        return mOriginalCafId;
    }
}
