/*
 * Holds one produced NCD signature, the names of the digest algorithm and signature scheme used,
 * and the bootloader, CAF id, coding proof stamp and structure hash it was made for. All seven
 * values are set once in the constructor. The arrays are stored as passed, not copied, so the
 * caller can still change them.
 */
package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.api.data.caf.NCD;

/** One NCD signed locally: the signature, how it was made and what NCD it belongs to. */
public class NcdCodingSignatureResult {

    private final byte[] mNcdSignature;
    private final String mDigestAlgorithm;
    private final String mSignatureScheme;
    private final String mBootloaderId;
    private final byte[] mCafId;
    private final byte[] mCps;
    /**
     * Nothing here checks it for null; of the signing inputs, only the coding 3 one has a
     * structure hash to supply.
     */
    private final byte[] mStructHash;

    public NcdCodingSignatureResult(byte[] pNcdSignature, String pDigestAlgorithm, String pSignatureScheme,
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

    public byte[] getCafId() {
        return mCafId;
    }

    public byte[] getCps() {
        return mCps;
    }

    public byte[] getStructHash() {
        return mStructHash;
    }
}
