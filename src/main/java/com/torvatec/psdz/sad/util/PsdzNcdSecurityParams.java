/*
 * Holds the security parameters for one NCD together with its user data map. The TLID and
 * signature block addresses are written straight into an owned NcdSecurityParams, so the getters
 * read back what the setters wrote. That same object is handed out whole for signing.
 */
package com.torvatec.psdz.sad.util;

import com.torvatec.psdz.security.api.data.NcdSecurityParams;

import java.util.Map;

public class PsdzNcdSecurityParams {
    /**
     * Created once per instance; getNcdSecurityParams returns this same object, so changes made
     * through it are visible through this class's getters too.
     */
    private final NcdSecurityParams mNcdSecurityParams = new NcdSecurityParams();
    /**
     * The map is kept by reference as given to the constructor; its keys are integers, each mapped
     * to a byte array.
     */
    private final Map<Integer, byte[]> mUserData;

    public PsdzNcdSecurityParams(Map<Integer, byte[]> pUserData) {
        this.mUserData = pUserData;
    }

    public void setTlidBlockAddr(int pTlidBlockAddr) {
        this.mNcdSecurityParams.setTLIDblockAddr(pTlidBlockAddr);
    }

    public void setSignatureBlockAddr(int pSignBlockAddr) {
        this.mNcdSecurityParams.setSignatureBlockAddr(pSignBlockAddr);
    }

    public int getTlidBlockAddr() {
        return this.mNcdSecurityParams.getTLIDblockAddr();
    }

    public int getSignatureBlockAddr() {
        return this.mNcdSecurityParams.getSignatureBlockAddr();
    }

    public NcdSecurityParams getNcdSecurityParams() {
        return this.mNcdSecurityParams;
    }

    public Map<Integer, byte[]> getUserData() {
        return this.mUserData;
    }
}
