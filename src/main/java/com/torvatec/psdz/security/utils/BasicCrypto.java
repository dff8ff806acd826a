/*
 * Static crypto helpers over the JDK providers: signing, hashing, RSA decryption with the licence
 * key, session-key decryption of PDX key data, and turning hex key material into Key objects by
 * numeric type id. Hex text is the exchange format: decryptWithSessionKey decrypts, re-encodes the
 * plain bytes as hex and hands them to toKey. Provider errors surface as SecLibSecurityException
 * with UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION.
 */
package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

/**
 * Crypto primitives of the security library, on the JDK. Key type ids: 1 AES, 2 DESede, 3 HMAC-SHA256,
 * 4 RSA private key (PKCS#8), 5 EC private key (PKCS#8).
 */
public final class BasicCrypto {

    private BasicCrypto() {
    }

    /** Signs the data with the private key and the given signature algorithm (signId names the purpose). */
    public static byte[] signDataRFC2104(int pSignId, PrivateKey pKey, byte[] pData, String pAlgorithm) {
        // pSignId only labels the error message; the algorithm string alone selects the scheme.
        try {
            Signature signature = Signature.getInstance(pAlgorithm);
            signature.initSign(pKey);
            signature.update(pData);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e,
                "sign id " + pSignId);
        }
    }

    /** Decrypts the key data of a PDX key with a session key (AES or DESede in ECB mode). */
    public static Key decryptWithSessionKey(PdxKey pPdxKey, Key pSessionKey) {
        try {
            // The transformation comes from the session key's own algorithm, e.g. "AES" gives
            // "AES/ECB/PKCS5Padding" and "DESede" gives "DESede/ECB/PKCS5Padding".
            Cipher cipher = Cipher.getInstance(pSessionKey.getAlgorithm() + "/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, pSessionKey);
            byte[] plain = cipher.doFinal(DatatypeConverter.parseHexBinary(pPdxKey.getHexKeyData()));
            // The PDX key's type id decides which kind of Key the plain bytes become.
            return toKey(DatatypeConverter.printHexBinary(plain), pPdxKey.getKeyTypeId());
        } catch (GeneralSecurityException e) {
            // The error detail is the value of getBtldSgbmNo of the key that failed.
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e,
                pPdxKey.getBtldSgbmNo());
        }
    }

    /** Decrypts hex data with the licence's RSA private key; returns hex. */
    public static String decryptWithLicense(String pHexData, PrivateKey pKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pKey);
            // Hex in and hex out; the JDK printer yields upper-case digits.
            return DatatypeConverter.printHexBinary(cipher.doFinal(DatatypeConverter.parseHexBinary(pHexData)));
        } catch (GeneralSecurityException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e);
        }
    }

    public static Key toKey(String pHexKeyData, int pKeyTypeId) {
        // Parsed outside the try, so malformed hex raises DatatypeConverter's
        // IllegalArgumentException without wrapping.
        byte[] data = DatatypeConverter.parseHexBinary(pHexKeyData);
        try {
            switch (pKeyTypeId) {
                case 1:
                    return new SecretKeySpec(data, "AES");
                case 2:
                    return new SecretKeySpec(data, "DESede");
                case 3:
                    return new SecretKeySpec(data, "HmacSHA256");
                case 4:
                    // Types 4 and 5 expect PKCS#8 DER encodings, not raw key bytes.
                    return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(data));
                case 5:
                    return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(data));
                default:
                    // Thrown inside the try, but it is not a GeneralSecurityException, so it
                    // leaves unwrapped.
                    throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION,
                        "unknown key type " + pKeyTypeId);
            }
        } catch (GeneralSecurityException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e);
        }
    }

    /** Hash of the data; "SHA1" and the other names without a dash are accepted too. */
    public static byte[] hash(byte[] pData, String pAlgorithm) {
        // Names of the form SHA plus digits get a dash: "SHA256" becomes "SHA-256" and "SHA1"
        // becomes "SHA-1"; "SHA-512" or "MD5" pass as given.
        String name = pAlgorithm.matches("SHA\\d+") ? "SHA-" + pAlgorithm.substring(3) : pAlgorithm;
        try {
            return MessageDigest.getInstance(name).digest(pData);
        } catch (GeneralSecurityException e) {
            // The error names the algorithm as the caller passed it, before any dash was added.
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e, pAlgorithm);
        }
    }

    public static byte[] hashSHA1(byte[] pData) {
        // Already in dashed form, so hash passes the name through unchanged.
        return hash(pData, "SHA-1");
    }

    public static X509Certificate createX509cert(byte[] pEncoded) throws CertificateException {
        // Throws CertificateException directly rather than a library exception.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(pEncoded));
    }
}
