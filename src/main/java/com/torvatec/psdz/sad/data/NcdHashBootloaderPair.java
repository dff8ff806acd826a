package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.SGBMID;

/** An NCD hash with the bootloader and the CAFD (SGBMID text) it belongs to. */
public class NcdHashBootloaderPair {

    private final byte[] mNcdHash;
    private final String mBootloaderId;
    private final String mCafdId;

    public NcdHashBootloaderPair(byte[] pNcdHash, String pBootloaderId, String pCafdId) {
        mNcdHash = pNcdHash;
        mBootloaderId = pBootloaderId;
        mCafdId = pCafdId;
    }

    public byte[] getNcdHash() {
        return mNcdHash;
    }

    public String getBootloaderId() {
        return mBootloaderId;
    }

    public String getCafdId() {
        return mCafdId;
    }
}
