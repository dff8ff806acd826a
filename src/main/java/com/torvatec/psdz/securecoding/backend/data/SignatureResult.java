/*
 * Holds one NCD signature with its CAFD, original CAFD, bootloader id, signature bytes, coding
 * proof stamp, signature scheme and digest algorithm. The fields are set once in a constructor and
 * never reassigned. The arrays are stored and returned as given, so callers share them.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.caf.NCD;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Arrays;

/** A signature for one NCD, made locally or by a backend: CAFD, original CAFD, bootloader, signature, CPS. */
public class SignatureResult {

    private final SGBMID mCafd;
    private final SGBMID mOriginalCafd;
    private final SGBMID mBootloaderId;
    private final byte[] mSignature;
    private final int[] mCodingProofStamp;
    private final String mSignatureScheme;
    private final String mDigestAlgorithm;

    public SignatureResult(SGBMID pCafd, SGBMID pBootloaderId, byte[] pSignature, int[] pCps, String pSignatureScheme,
        String pDigestAlgorithm) {
        // Without a separate original, the CAFD is used as its own original CAFD.
        this(pCafd, pCafd, pBootloaderId, pSignature, pCps, pSignatureScheme, pDigestAlgorithm);
    }

    public SignatureResult(SGBMID pCafd, SGBMID pOriginalCafd, SGBMID pBootloaderId, byte[] pSignature, int[] pCps,
        String pSignatureScheme, String pDigestAlgorithm) {
        mCafd = pCafd;
        mOriginalCafd = pOriginalCafd;
        mBootloaderId = pBootloaderId;
        mSignature = pSignature;
        mCodingProofStamp = pCps;
        mSignatureScheme = pSignatureScheme;
        mDigestAlgorithm = pDigestAlgorithm;
    }

    public SGBMID getCafd() {
        return mCafd;
    }

    public SGBMID getOriginalCafd() {
        return mOriginalCafd;
    }

    public SGBMID getBootloaderId() {
        return mBootloaderId;
    }

    public byte[] getSignature() {
        return mSignature;
    }

    /**
     * getCps and getCodingProofStamp return the same array.
     */
    public int[] getCps() {
        return mCodingProofStamp;
    }

    public int[] getCodingProofStamp() {
        return mCodingProofStamp;
    }

    public String getSignatureScheme() {
        return mSignatureScheme;
    }

    public String getDigestAlgorithm() {
        return mDigestAlgorithm;
    }

    @Override
    public String toString() {
        // The text leaves out the signature bytes and the original CAFD.
        return "SignatureResult[cafd=" + mCafd + ", btld=" + mBootloaderId + ", cps=" + Arrays.toString(mCodingProofStamp)
            + ", scheme=" + mSignatureScheme + ", digest=" + mDigestAlgorithm + "]";
    }
}
