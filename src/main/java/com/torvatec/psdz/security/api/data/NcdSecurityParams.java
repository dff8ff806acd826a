/*
 * Mutable holder of two int block addresses for an NCD. Both read 0 until they are set, and
 * AuSSecurityImpl passes the object into NcdSecurityValues without reading it.
 */
package com.torvatec.psdz.security.api.data;

public class NcdSecurityParams {

    private int mSignatureBlockAddr;

    private int mTLIDblockAddr;

    public void setTLIDblockAddr(int pTLIDblockAddr) {
        mTLIDblockAddr = pTLIDblockAddr;
    }

    public void setSignatureBlockAddr(int pSignatureBlockAddr) {
        mSignatureBlockAddr = pSignatureBlockAddr;
    }

    public int getTLIDblockAddr() {
        return mTLIDblockAddr;
    }

    public int getSignatureBlockAddr() {
        return mSignatureBlockAddr;
    }
}
