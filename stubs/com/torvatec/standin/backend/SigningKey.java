// Stand-in for a remote security backend (test equipment on this machine); no part of the product.
package com.torvatec.standin.backend;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.KeyPurposeId;

/**
 * A signing key made at start, with its certificate issued by the stand-in CA: RSA 2048 for NCDs
 * (SHA-2 with PKCS#1 v1.5), EC secp256r1 for feature and programming tokens (SHA256withECDSA).
 */
final class SigningKey {

    private final KeyPair mKeys;
    private final X509Certificate mCertificate;

    SigningKey(StandInCa pCa, String pCommonName, boolean pRsa) throws GeneralSecurityException {
        mKeys = pRsa ? StandInCa.newRsaKeyPair() : StandInCa.newEcKeyPair();
        mCertificate = pCa.issue(new X500Name("CN=" + pCommonName + ",O=Stand-in,OU=Signing"), mKeys.getPublic(), 365,
                KeyPurposeId.id_kp_codeSigning, null);
    }

    X509Certificate getCertificate() {
        return mCertificate;
    }

    String getKeyAlgorithmName() {
        return "RSA".equals(mKeys.getPublic().getAlgorithm()) ? "RSA2048" : "ECC_secp256r1";
    }

    /** Signs the data: SHA256withRSA or SHA256withECDSA. */
    byte[] sign(byte[] pData) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(
                "RSA".equals(mKeys.getPrivate().getAlgorithm()) ? "SHA256withRSA" : "SHA256withECDSA");
        signature.initSign(mKeys.getPrivate());
        signature.update(pData);
        return signature.sign();
    }

    /**
     * Signs a hash that was made by the caller (RSA key only): the PKCS#1 v1.5 signature over the
     * DigestInfo, the same bytes that SHAxxxwithRSA gives over the hashed data. The hash length
     * picks the digest: 32 bytes SHA-256, 48 SHA-384, 64 SHA-512.
     */
    byte[] signHash(byte[] pHash) throws GeneralSecurityException {
        AlgorithmIdentifier digest;
        switch (pHash.length) {
        case 32:
            digest = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE);
            break;
        case 48:
            digest = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384, DERNull.INSTANCE);
            break;
        case 64:
            digest = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512, DERNull.INSTANCE);
            break;
        default:
            throw new GeneralSecurityException("hash of " + pHash.length + " bytes is no SHA-256/384/512 hash");
        }
        try {
            Signature rsa = Signature.getInstance("NONEwithRSA");
            rsa.initSign(mKeys.getPrivate());
            rsa.update(new DigestInfo(digest, pHash).getEncoded("DER"));
            return rsa.sign();
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** @return the digest name for a hash length: SHA256, SHA384 or SHA512 */
    static String digestName(int pHashLength) {
        return "SHA" + (pHashLength * 8);
    }

    static byte[] sha256(byte[]... pParts) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (byte[] part : pParts) {
            digest.update(part);
        }
        return digest.digest();
    }
}
