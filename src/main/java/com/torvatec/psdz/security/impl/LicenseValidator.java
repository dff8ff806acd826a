/*
 * Each service implementation wraps one instance and passes init, clear and every key operation to
 * it. ServiceFactory creates a TesterLicenseValidator for each service and calls init before
 * handing the service out.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.data.PdxKey;

import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

import java.io.File;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Properties;

import javax.crypto.SecretKey;

/** Checks the tester licence and routes the crypto operations that need it. */
interface LicenseValidator {

    void init(File pPathTld, File pPathKeyReferences, Properties pProperties);

    boolean isLicenseValid();

    /**
     * pRsaSignAlgorithmName is a JCA name such as "SHA256withRSA", built by
     * ServiceFactory.rsaSignatureAlgorithm.
     */
    byte[] routeSign4FZGsec(int pSignId, byte[] pDataToBeSigned, String pRsaSignAlgorithmName);

    SecretKey routeEncKey4XML(RecipientInfo pRecipientInfo, String pCertSubject);

    Key routeDecryptKeyWithSessionKey(PdxKey pPdxKey, String pKeyReference);

    /**
     * Callers wrap the certificate getters in ServiceFactory.required, which turns a null result
     * into SecLibStateException.
     */
    X509Certificate getTLDcert();

    X509Certificate getMfscsCert(long pMfscsCertSecNumber);

    X509Certificate getFZGsecCert();

    X509Certificate getFzgRootCert();

    X509Certificate getCodingSignCert(String pCodingSignCertUid);

    X509Certificate getKISsignCert();

    /**
     * Raw Hashtable, which KISSecurityImpl passes unchanged to KISUtil.verifyKISSignature.
     */
    Hashtable getAllCerts();

    boolean isSessionKeyRefValid(String pKeyRef);

    void clear();

    byte[] getCertSerNo4TD_ID();

    String getEncCertSubject(IssuerAndSerialNumber pIssuerAndSerialNumber);

    String getJKSPW();

    LicenseValidatorType getType();
}
