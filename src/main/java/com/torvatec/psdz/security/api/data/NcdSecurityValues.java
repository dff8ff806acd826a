package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.api.data.caf.NCD;

/** The security parameters of an NCD together with the signature computed for it. */
public class NcdSecurityValues {

    private final NcdSecurityParams mNcdSecurityParams;
    private byte[] mNCDsignature;

    public NcdSecurityValues(NcdSecurityParams pNcdSecurityParams) {
        mNcdSecurityParams = pNcdSecurityParams;
    }

    public NcdSecurityParams getNcdSecurityParams() {
        return mNcdSecurityParams;
    }

    public void setNCDsignature(byte[] pSignature) {
        mNCDsignature = pSignature;
    }

    public byte[] getNCDsignature() {
        return mNCDsignature;
    }
}
