/*
 * Signs authentication and coding data through one shared LicenseValidator. init and clear pass
 * straight to the validator, and every signature comes from routeSign4FZGsec with a JCA name from
 * ServiceFactory.rsaSignatureAlgorithm. Coding data is first turned into one byte string, either
 * map values in key order or the output of ncdData, and that string is then signed or hashed.
 * trySigningMultipleCodingData does this per item and collects failures instead of stopping.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.data.AbstractNcdCodingParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding1ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdCodingSignatureResult;
import com.torvatec.psdz.security.api.data.NcdHashResult;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;
import com.torvatec.psdz.security.api.exception.SecLibException;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.bouncycastle.util.Arrays;

/** Authentication and coding signatures, all signed with the licence key through the validator. */
class AuSSecurityImpl implements AuSSecurity {

    /**
     * Used for every coding 2 and 3 signature and hash, and named in every result.
     * rsaSignatureAlgorithm turns it into "SHA256withRSA".
     */
    private static final String NCD_HASH_ALGORITHM = "SHA-256";

    private final LicenseValidator mValidator;

    AuSSecurityImpl(LicenseValidator pValidator) {
        mValidator = pValidator;
    }

    @Override
    public void init(File pPathTLD, File pPathKeyFiles, Properties pProps) {
        mValidator.init(pPathTLD, pPathKeyFiles, pProps);
    }

    @Override
    public void init(File pPathTLD, File pPathKeyFiles, byte[] pImportantInfo, Properties pProps) {
        mValidator.init(pPathTLD, pPathKeyFiles, pProps);
    }

    /**
     * Parses both arrays as X.509 and checks that pFSC was signed by the key of the certificate in
     * pFSCId. Any GeneralSecurityException gives false instead of an exception.
     */
    @Override
    public boolean checkFSCCertificate(byte[] pFSCId, byte[] pFSC) {
        try {
            X509Certificate fsc = BasicCrypto.createX509cert(pFSC);
            fsc.verify(BasicCrypto.createX509cert(pFSCId).getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public byte[] getCertificate4fscClassic(byte[] pRequest) {
        // Returns the request followed by its signature, made at AUTH_LEVEL_PROG with
        // SHA256withRSA because the hash name is null. A 16-byte request with a 256-byte signature
        // gives 272 bytes.
        return Arrays.concatenate(pRequest, mValidator.routeSign4FZGsec(AUTH_LEVEL_PROG, pRequest,
            ServiceFactory.rsaSignatureAlgorithm(null)));
    }

    @Override
    public int diagnosticID2AuthLevel(int pDiagnosticID) {
        // Keeps the low 8 bits, so 0x1203 gives 3. Any int, negative ones included, maps into
        // 0..255.
        return pDiagnosticID & 0xFF;
    }

    @Override
    public byte[] signChallengeECU(int pReqType, byte[] pChallenge, String pKeyAlgo) {
        return mValidator.routeSign4FZGsec(pReqType, pChallenge, ServiceFactory.rsaSignatureAlgorithm(pKeyAlgo));
    }

    @Override
    public byte[] signChallengeECU(int pReqType, byte[] pChallenge, String pKeyAlgo, byte[] pExtendedAuthentication) {
        // The extension is appended after the challenge and both are signed as one buffer. For
        // example, an 8-byte challenge plus 4 bytes gives 12 signed bytes.
        return signChallengeECU(pReqType, Arrays.concatenate(pChallenge, pExtendedAuthentication), pKeyAlgo);
    }

    @Override
    public NcdSecurityValues signCodingData(Map<Integer, byte[]> pCoding, NcdSecurityParams pParams, String pHashAlgo,
        boolean pCheckOnly) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // The TreeMap orders the parts by integer key, so {2:B, 1:A} is signed as A then B
        // whatever the caller's map order. A null key or a null value throws NullPointerException.
        new TreeMap<>(pCoding).values().forEach(data::writeBytes);
        NcdSecurityValues values = new NcdSecurityValues(pParams);
        values.setNCDsignature(mValidator.routeSign4FZGsec(AUTH_LEVEL_CODING, data.toByteArray(),
            ServiceFactory.rsaSignatureAlgorithm(pHashAlgo)));
        return values;
    }

    @Override
    public NcdCodingMultipleOutputResult trySigningMultipleCodingData(List<NcdCoding1ParamsForSigning> pCoding1Params,
        List<NcdCoding2ParamsForSigning> pCoding2Params, List<NcdCoding3ParamsForSigning> pCoding3Params) {
        NcdCodingMultipleOutputResult result = new NcdCodingMultipleOutputResult();
        // A null list counts as empty. A SecLibException for one entry records its bootloader ID
        // and moves on, while any other exception ends the whole call.
        for (NcdCoding1ParamsForSigning params : pCoding1Params == null ? List.<NcdCoding1ParamsForSigning>of() : pCoding1Params) {
            try {
                byte[] signature = signCodingData(params.getUserData(), params.getNcdSecurityParams(), NCD_HASH_ALGORITHM,
                    false).getNCDsignature();
                result.getNcdCodingSignatureResults().add(new NcdCodingSignatureResult(signature, NCD_HASH_ALGORITHM,
                    "RSA", params.getBootloaderId(), params.getCafId(), params.getCps(), null));
            } catch (SecLibException e) {
                result.getFailedBootloaderIds().add(params.getBootloaderId());
            }
        }
        // Coding 2 entries come first, then coding 3 entries. Putting both into one
        // List<NcdCoding2ParamsForSigning> compiles only because every coding 3 params object is
        // also a coding 2 params object.
        List<NcdCoding2ParamsForSigning> coding23 = new ArrayList<>(pCoding2Params == null ? List.of() : pCoding2Params);
        coding23.addAll(pCoding3Params == null ? List.of() : pCoding3Params);
        for (NcdCoding2ParamsForSigning params : coding23) {
            try {
                byte[] structHash = params instanceof NcdCoding3ParamsForSigning
                    ? ((NcdCoding3ParamsForSigning) params).getStructHash() : null;
                result.getNcdCodingSignatureResults().add(new NcdCodingSignatureResult(signCoding2Data(params),
                    NCD_HASH_ALGORITHM, "RSA", params.getBootloaderId(), params.getCafId(), params.getCps(), structHash));
                // The hash covers the same ncdData bytes that signCoding2Data just signed. The
                // original CAF id is turned into text by BasicUtils.toHexString.
                result.getNcdHashResults().add(new NcdHashResult(hashSingleNcd(params), params.getBootloaderId(),
                    BasicUtils.toHexString(params.getOriginalCafId())));
            } catch (SecLibException e) {
                result.getFailedBootloaderIds().add(params.getBootloaderId());
            }
        }
        return result;
    }

    @Override
    public byte[] signCoding2Data(NcdCoding2ParamsForSigning pCoding2Params) {
        // Signs the ncdData bytes at AUTH_LEVEL_CODING with SHA256withRSA. Coding 3 params add
        // their struct hash because ncdData checks the runtime type.
        return mValidator.routeSign4FZGsec(AUTH_LEVEL_CODING, ncdData(pCoding2Params),
            ServiceFactory.rsaSignatureAlgorithm(NCD_HASH_ALGORITHM));
    }

    @Override
    public byte[] signCoding3Data(NcdCoding3ParamsForSigning pCoding3Params) {
        return signCoding2Data(pCoding3Params);
    }

    @Override
    public byte[] getTesterID() {
        // clone() hands out a new array, so a caller writing into it cannot change TESTER_ID.
        return TESTER_ID.clone();
    }

    @Override
    public byte[] getTesterlicenseId() {
        return mValidator.getCertSerNo4TD_ID();
    }

    @Override
    public void clear() {
        mValidator.clear();
    }

    /** The key named by the use flag is a session key of the licence's key reference file. */
    @Override
    public SignatureKeyStatus readKeyStatus(String pUseFlag) {
        // Any reference the validator does not accept reads as NOT_EXISTING.
        return mValidator.isSessionKeyRefValid(pUseFlag) ? SignatureKeyStatus.VALID : SignatureKeyStatus.NOT_EXISTING;
    }

    @Override
    public byte[] hashSingleNcd(AbstractNcdCodingParamsForSigning pParams) {
        return BasicCrypto.hash(ncdData(pParams), NCD_HASH_ALGORITHM);
    }

    @Override
    public boolean isHashAlgorithmKnown(String pHashAlgorithm) {
        // Asks the installed JCA providers. A name that none of them offers gives false, and so
        // does null, which makes getInstance throw NullPointerException.
        try {
            MessageDigest.getInstance(pHashAlgorithm);
            return true;
        } catch (NoSuchAlgorithmException | NullPointerException e) {
            return false;
        }
    }

    /** CAF id, CPS, user data (coding 2/3) and the struct hash (coding 3), in this order. */
    private static byte[] ncdData(AbstractNcdCodingParamsForSigning pParams) {
        // The order is part of what gets signed, so swapping two parts changes the signature. With
        // a 2-byte CAF id, a 3-byte CPS, 4 bytes of user data and a 32-byte struct hash, coding 3
        // data is 41 bytes. Params that are not coding 2 give only the CAF id and the CPS.
        byte[] data = Arrays.concatenate(pParams.getCafId(), pParams.getCps());
        if (pParams instanceof NcdCoding2ParamsForSigning) {
            data = Arrays.concatenate(data, ((NcdCoding2ParamsForSigning) pParams).getUserData());
        }
        if (pParams instanceof NcdCoding3ParamsForSigning) {
            data = Arrays.concatenate(data, ((NcdCoding3ParamsForSigning) pParams).getStructHash());
        }
        return data;
    }
}
