package com.torvatec.psdz.security.data;

/** A session key of the key reference file, encrypted for the licence named by its TLD reference. */
public class PdxSessionKey {

    private final String mTldReference;
    private final String mHexSessionKeyData;
    private final int mKeyTypeId;

    public PdxSessionKey(String pTldReference, String pHexSessionKeyData, int pKeyTypeId) {
        mTldReference = pTldReference;
        mHexSessionKeyData = pHexSessionKeyData;
        mKeyTypeId = pKeyTypeId;
    }

    public String getTldReference() {
        return mTldReference;
    }

    public String getHexSessionKeyData() {
        return mHexSessionKeyData;
    }

    public int getKeyTypeId() {
        return mKeyTypeId;
    }
}
