/*
 * Checks vehicle certificates and makes MSM and VCM signatures over one shared LicenseValidator,
 * which holds the keys; init loads it and clear empties it. Certificates from the licence pass
 * through ServiceFactory.required first, so if they are missing a call throws SecLibStateException
 * rather than returning false.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.BasicCrypto;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.util.Arrays;

/** Vehicle security: certificates of the vehicle PKI and signatures with the licence key. */
class FzgSecurityImpl implements FzgSecurity {

    private final LicenseValidator mValidator;

    FzgSecurityImpl(LicenseValidator pValidator) {
        mValidator = pValidator;
    }

    @Override
    public boolean verifyCertificate(byte[] pCert) {
        // Both certificates are fetched before the try, so a missing licence certificate throws
        // instead of reading as an invalid chain.
        X509Certificate fzgSec = ServiceFactory.required(mValidator.getFZGsecCert());
        X509Certificate root = ServiceFactory.required(mValidator.getFzgRootCert());
        try {
            // The chain order is the candidate, then the vehicle security certificate, then the
            // root. Any chain or parse failure gives false.
            TesterLicenseValidator.verifyCertificateChain(
                new Certificate[] { BasicCrypto.createX509cert(pCert), fzgSec, root });
            return true;
        } catch (SecLibSecurityException | GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public byte[] updateTransportKeyList(MSMVersion pMSMKeyVersion, byte[] pCert, List<FsCSM> pList) {
        // A certificate that fails verifyCertificate is refused. Otherwise the result is the
        // certificate followed by its MSM signature.
        if (!verifyCertificate(pCert)) {
            throw new SecLibSecurityException(SecLibErrorCodes.COULDN_T_CHECK_CERTIFICATE_CHAIN);
        }
        return Arrays.concatenate(pCert, signChallengeMSM(pCert));
    }

    @Override
    public byte[] signChallengeMSM(byte[] pChallenge) {
        return mValidator.routeSign4FZGsec(iMSM_KEY_TYPE, pChallenge, ServiceFactory.rsaSignatureAlgorithm(null));
    }

    @Override
    public byte[] signVCMData(byte[] pVCMChallenge, String pHashAlgorithm) {
        // A null hash name gives SHA256withRSA, and "SHA-384" gives SHA384withRSA.
        return mValidator.routeSign4FZGsec(0, pVCMChallenge, ServiceFactory.rsaSignatureAlgorithm(pHashAlgorithm));
    }

    @Override
    public boolean verifyVCMData(byte[] pVCMChallenge, byte[] pSignature, String pHashAlgorithm) {
        // Verifies against the TLD certificate's public key, using the same name mapping as
        // signing.
        X509Certificate tld = ServiceFactory.required(mValidator.getTLDcert());
        try {
            Signature signature = Signature.getInstance(ServiceFactory.rsaSignatureAlgorithm(pHashAlgorithm));
            signature.initVerify(tld.getPublicKey());
            signature.update(pVCMChallenge);
            // A signature that does not match returns false. Only JCA failures, such as an unknown
            // algorithm or an unusable key, throw.
            return signature.verify(pSignature);
        } catch (GeneralSecurityException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e);
        }
    }

    @Override
    public void init(File pPathTLD, File pPathKeyFiles) {
        mValidator.init(pPathTLD, pPathKeyFiles, null);
    }

    @Override
    public void clear() {
        mValidator.clear();
    }

    @Override
    public String getJKSPW() {
        return mValidator.getJKSPW();
    }
}
