package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.SGBMID;

import java.nio.charset.StandardCharsets;

/** A locally made NCD signature with its scheme, digest, bootloader, CAFD id, CPS and structure hash. */
public class NcdSignatureProperties {

    private final byte[] mNcdSignature;
    private final String mDigestAlgorithm;
    private final String mSignatureScheme;
    private final String mBootloaderId;
    private final byte[] mCafId;
    private final byte[] mCps;
    private final byte[] mStructHash;

    public NcdSignatureProperties(byte[] pNcdSignature, String pDigestAlgorithm, String pSignatureScheme,
        String pBootloaderId, byte[] pCafId, byte[] pCps, byte[] pStructHash) {
        mNcdSignature = pNcdSignature;
        mDigestAlgorithm = pDigestAlgorithm;
        mSignatureScheme = pSignatureScheme;
        mBootloaderId = pBootloaderId;
        mCafId = pCafId;
        mCps = pCps;
        mStructHash = pStructHash;
    }

    public byte[] getNcdSignature() {
        return mNcdSignature;
    }

    public String getDigestAlgorithm() {
        return mDigestAlgorithm;
    }

    public String getSignatureScheme() {
        return mSignatureScheme;
    }

    public String getBootloaderId() {
        return mBootloaderId;
    }

    /** The CAFD id as SGBMID text (the CAF id bytes hold it as ASCII). */
    public String getCafdId() {
        return new String(mCafId, StandardCharsets.US_ASCII).trim();
    }

    public byte[] getCps() {
        return mCps;
    }

    public byte[] getStructHash() {
        return mStructHash;
    }
}
