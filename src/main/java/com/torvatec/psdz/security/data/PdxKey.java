package com.torvatec.psdz.security.data;

/** A key from the PDX key data: hex key bytes, key type, bootloader and whether it is stored in plain. */
public class PdxKey {

    private final String mHexKeyData;
    private final int mKeyTypeId;
    private final String mBtldSgbmNo;
    private final boolean mIsPlain;

    public PdxKey(String pHexKeyData, int pKeyTypeId, String pBtldSgbmNo, boolean pIsPlain) {
        mHexKeyData = pHexKeyData;
        mKeyTypeId = pKeyTypeId;
        mBtldSgbmNo = pBtldSgbmNo;
        mIsPlain = pIsPlain;
    }

    public String getHexKeyData() {
        return mHexKeyData;
    }

    public int getKeyTypeId() {
        return mKeyTypeId;
    }

    public String getBtldSgbmNo() {
        return mBtldSgbmNo;
    }

    public boolean getIsPlain() {
        return mIsPlain;
    }
}
