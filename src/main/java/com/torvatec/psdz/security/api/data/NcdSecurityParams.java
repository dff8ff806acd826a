package com.torvatec.psdz.security.api.data;

public class NcdSecurityParams {

    private int mSignatureBlockAddr;

    private int mTLIDblockAddr;

    public void setTLIDblockAddr(int p0) {
        mTLIDblockAddr = p0;
    }

    public void setSignatureBlockAddr(int p0) {
        mSignatureBlockAddr = p0;
    }

    public int getTLIDblockAddr() {
        return mTLIDblockAddr;
    }

    public int getSignatureBlockAddr() {
        return mSignatureBlockAddr;
    }
}
