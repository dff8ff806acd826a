/*
 * Holds the three parsed text fields, fixed at construction, plus a certificate that can be
 * attached afterwards.
 */
package com.torvatec.psdz.security.data;

import java.security.cert.X509Certificate;

/** One line of a KIS .manifest.signature: signer subject, hash algorithm, hex signature. */
public class KISSignatureEntry {

    private final String mKeySubject;
    private final String mHashAlgorithm;
    private final String mSignature;
    /**
     * Stays null until setCertificate is called, so getCertificate returns null for a fresh entry.
     */
    private X509Certificate mCertificate;

    public KISSignatureEntry(String pKeySubject, String pHashAlgorithm, String pSignature) {
        mKeySubject = pKeySubject;
        mHashAlgorithm = pHashAlgorithm;
        mSignature = pSignature;
    }

    public String getKeySubject() {
        return mKeySubject;
    }

    public String getHashAlgorithm() {
        return mHashAlgorithm;
    }

    public String getSignature() {
        return mSignature;
    }

    public X509Certificate getCertificate() {
        return mCertificate;
    }

    /**
     * Overwrites any earlier certificate, and passing null clears it again.
     */
    public void setCertificate(X509Certificate pCertificate) {
        mCertificate = pCertificate;
    }
}
