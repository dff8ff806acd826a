/*
 * Static helpers that prepare and complete the online signing of NCDs. Backend URLs are built by
 * appending the versioned request or response path to each base URL. filterNcdsToSignOnline and
 * generateSignNCDRequestWithHashes pair each unsigned hash with its NCD and bootloader and build a
 * SignNCDRequest. convertSecLibResultSignatures and fillSignatures map signed results back by CAFD
 * and bootloader and write signature and CPS into the NCDs. Lookups go through findNcdBtldPair or
 * findHash, which throw PSdZRuntimeException with NO_VALID_SGBMID when nothing matches.
 */
package com.torvatec.psdz.securecoding.util;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.data.NcdHashBootloaderPair;
import com.torvatec.psdz.sad.data.NcdSignatureProperties;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParamsExtended;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public final class SecureCodingServiceHelper {

    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * The CAFD ID checked in filterNcdsToSignOnline and fillSignatures; a match there only logs a
     * warning, and processing goes on.
     */
    private static final SGBMID DEFAULD_CAFD_SGBM_ID = SGBMID.valueOf("cafd_FFFFFFFF_255.255.255");

    private static final String SCB_URL_VERSION_2 = "/v2";
    public static final String SCB_REQUEST_PATH_INCLUDING_VERSION = SCB_URL_VERSION_2 + "/request";

    public static final String SCB_RESPONSE_PATH_INCLUDING_VERSION = SCB_URL_VERSION_2 + "/response";

    private SecureCodingServiceHelper() {

    }

    /**
     * Appends the request path to each base URL, keeping the order, so a base X becomes
     * X/v2/request; an empty list gives an empty list.
     */
    public static List<String> buildRequestUrls(List<String> scbUrls) {
        List<String> scbRequestUrls = new ArrayList<>();
        for (String urlAsString : scbUrls) {
            scbRequestUrls.add(urlAsString + SCB_REQUEST_PATH_INCLUDING_VERSION);
        }
        return scbRequestUrls;
    }

    /**
     * Works like buildRequestUrls but appends the response path and the request id, so base X with
     * id 42 gives X/v2/response/42.
     */
    public static List<String> buildResponseUrls(List<String> scbUrls,
            NcdCalculationRequestId ncdCalculationRequestId) {
        List<String> scbResponseUrls = new ArrayList<>();
        for (String urlAsString : scbUrls) {
            scbResponseUrls.add(urlAsString + SCB_RESPONSE_PATH_INCLUDING_VERSION + "/"
                    + ncdCalculationRequestId.getRequestId());
        }
        return scbResponseUrls;
    }

    /**
     * Builds one entry per hash pair, in the order of hashBootloaderPairs rather than ncdsToSign,
     * using the first request with the same CAFD and bootloader. A pair with no matching request
     * aborts the whole call, and two identical pairs yield two entries for the same NCD.
     */
    public static List<RequestSignatureNcd> filterNcdsToSignOnline(List<RequestSignatureNcd> ncdsToSign,
            List<NcdHashBootloaderPair> hashBootloaderPairs) {
        List<RequestSignatureNcd> ncdsToSignOnline = new ArrayList<RequestSignatureNcd>();
        for (NcdHashBootloaderPair ncdHashBootloaderPair : hashBootloaderPairs) {
            SGBMID cafdToFind = SGBMID.valueOf(ncdHashBootloaderPair.getCafdId());
            String btldNoToFind = ncdHashBootloaderPair.getBootloaderId();
            if (cafdToFind.compareTo(DEFAULD_CAFD_SGBM_ID) == 0) {
                S_LOGGER.warn("NCD uses default CAFD ID. CAFD-ID: " + ncdHashBootloaderPair.getCafdId().toString()
                        + " BTLD-ID" + ncdHashBootloaderPair.getBootloaderId());
            }
            NcdBtldPair ncdBtldPair = findNcdBtldPair(cafdToFind, btldNoToFind, ncdsToSign);
            RequestSignatureNcd entry = new RequestSignatureNcd(ncdBtldPair.getNcd(), ncdBtldPair.getBtld(),
                    cafdToFind);
            ncdsToSignOnline.add(entry);
        }
        return ncdsToSignOnline;
    }

    /**
     * Returns the first request whose CAFD equals cafdToFind and whose bootloader ID matches
     * btldNoTofind ignoring case. No match, including an empty list, throws PSdZRuntimeException
     * with NO_VALID_SGBMID.
     */
    public static NcdBtldPair findNcdBtldPair(SGBMID cafdToFind, String btldNoTofind,
            List<RequestSignatureNcd> ncdsToSign) {
        for (RequestSignatureNcd ncdBtlsPair : ncdsToSign) {
            NCD ncd = ncdBtlsPair.getNcd();
            SGBMID cafd = ncdBtlsPair.getCafdId();
            SGBMID btld = ncdBtlsPair.getBtld();
            if (cafd.equals(cafdToFind) && btld.getID().equalsIgnoreCase(btldNoTofind)) {
                return new NcdBtldPair(ncd, ncdBtlsPair.getBtld());
            }
        }
        throw new PSdZRuntimeException(PSdZErrorCodes.NO_VALID_SGBMID);
    }

    // TODO check if cafdToFind should be original or default CAFD
    public static List<SignatureResult> convertSecLibResultSignatures(
            List<NcdSignatureProperties> successfullySigned, List<RequestSignatureNcd> ncdsToSign) {
        List<SignatureResult> signatureResults = new ArrayList<SignatureResult>();
        for (NcdSignatureProperties prop : successfullySigned) {
            // The signed CPS arrives as bytes and is converted by ByteUtil to the int array form
            // that SignatureResult carries.
            int[] cps = ByteUtil.byteArrayToIntegerArray(prop.getCps());
            SGBMID cafdToFind = SGBMID.valueOf(prop.getCafdId());
            String btldNoToFind = prop.getBootloaderId();
            NcdBtldPair ncdBtldPair = findNcdBtldPair(cafdToFind, btldNoToFind, ncdsToSign);
            // The CAFD is taken from the signed properties and the bootloader SGBMID from the
            // matching request, whose lookup also rejects results that match no requested NCD.
            signatureResults.add(new SignatureResult(cafdToFind, ncdBtldPair.getBtld(), prop.getNcdSignature(), cps,
                    prop.getSignatureScheme(), prop.getDigestAlgorithm()));
        }
        return signatureResults;
    }

    /**
     * Builds one NCDRequest per NCD, keeping their order. The hash is looked up by CAFD alone, so
     * two NCDs sharing a CAFD both get the first matching hash.
     */
    public static SignNCDRequest generateSignNCDRequestWithHashes(List<RequestSignatureNcd> ncdsToSignOnline,
            List<NcdHashBootloaderPair> unsignedHashes) {
        SignNCDRequest signNCDRequest = new SignNCDRequest();
        for (RequestSignatureNcd ncdBtldPair : ncdsToSignOnline) {
            NCD ncd = ncdBtldPair.getNcd();
            SGBMID btld = ncdBtldPair.getBtld();
            SGBMID cafd = ncdBtldPair.getCafdId();
            byte[] ncdHash = findHash(cafd, unsignedHashes);
            // TODO check if this cafd id should contain default or original cafd-sgbmid
            String cafdString = cafd.getID() + "-" + cafd.getMainVersion() + "." + cafd.getSubVersion() + "."
                    + cafd.getPatchVersion();

            NCDRequest ncdRequest = new NCDRequest();
            ncdRequest.setBTLDSGBMNO(btld.getID());
            // cafdString has the form ID-main.sub.patch, so ID X with version 1.2.3 gives X-1.2.3.
            ncdRequest.setCAFDSGBMID(cafdString);
            ncdRequest.setCPS(getCpsFromNcd(ncd));
            // The hash is sent as the bytes of its Base64 text, not as the raw hash bytes.
            ncdRequest.setNCDHash(StringUtil.encodeBase64(ncdHash).getBytes());

            signNCDRequest.getNCDRequest().add(ncdRequest);
        }
        return signNCDRequest;
    }

    /**
     * The first pair whose parsed CAFD equals cafdToFind wins, and the bootloader is not compared;
     * no match throws PSdZRuntimeException with NO_VALID_SGBMID.
     */
    public static byte[] findHash(SGBMID cafdToFind, List<NcdHashBootloaderPair> unsignedHashes) {
        for (NcdHashBootloaderPair unsignedHash : unsignedHashes) {
            SGBMID cafd = SGBMID.valueOf(unsignedHash.getCafdId());
            if (cafd.equals(cafdToFind)) {
                return unsignedHash.getNcdHash();
            }
        }
        throw new PSdZRuntimeException(PSdZErrorCodes.NO_VALID_SGBMID);
    }

    /**
     * The coding version comes from the NCD's version prefix. Version 1 yields null, so its
     * NCDRequest has no CPS. Versions 2 and 3 give the CPS ints as bytes in Base64 text, and any
     * other version throws PSdZResourceException with NCD_OBJECT_IS_INVALID.
     */
    public static byte[] getCpsFromNcd(NCD ncd) {
        CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
        switch (codingVersion) {
            case CODING_VERSION_1:
                return null;
            case CODING_VERSION_2:
            case CODING_VERSION_3:
                return StringUtil.encodeBase64(ByteUtil.integerArrayToByteArray(ncd.getCodingProofStamp())).getBytes();
            default:
                throw new PSdZResourceException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID);
        }
    }

    /**
     * Packs the NCD's user data, CAF ID and CPS bytes into security parameters; the signature
     * block address is always copied.
     */
    public static PsdzNcdSecurityParamsExtended buildPsdzNcdSecurityParams(NCD ncd) {
        Map<Integer, byte[]> userData = NCDManager.getUserDataFromNcd(ncd);
        byte[] cafId = ncd.getCafId();
        byte[] cps = ByteUtil.integerArrayToByteArray(ncd.getCodingProofStamp());
        PsdzNcdSecurityParamsExtended ncdSecParams = new PsdzNcdSecurityParamsExtended(userData, cafId, cps);
        // the TLID block address is only passed on when it is set
        if (ncd.getTlidBlockAddress() != 0) {
            ncdSecParams.setTlidBlockAddr(ncd.getTlidBlockAddress());
        }
        ncdSecParams.setSignatureBlockAddr(ncd.getSignatureBlockAddress());
        return ncdSecParams;
    }

    /**
     * Returns one signed entry per signature result, in the order of signatureResults, matched to
     * a request by original CAFD and bootloader ID. An unmatched result throws and stops the whole
     * call. Version 1 NCDs are rebuilt with the signature in their user data, versions 2 and 3
     * only get the signature set, and other versions throw NCD_OBJECT_IS_INVALID.
     */
    public static List<RequestSignatureNcd> fillSignatures(List<RequestSignatureNcd> ncdsToSign,
            List<SignatureResult> signatureResults) {

        List<RequestSignatureNcd> signedNcds = new ArrayList<RequestSignatureNcd>();

        for (SignatureResult signatureResult : signatureResults) {
            SGBMID originalCafd = signatureResult.getOriginalCafd();
            String btldNoToFind = signatureResult.getBootloaderId().getID();
            NcdBtldPair ncdBtldPair = findNcdBtldPair(originalCafd, btldNoToFind, ncdsToSign);
            NCD ncd = ncdBtldPair.getNcd();
            SGBMID btld = ncdBtldPair.getBtld();
            if (originalCafd.compareTo(DEFAULD_CAFD_SGBM_ID) == 0) {
                S_LOGGER.warn("NCD uses default CAFD ID. CAFD-ID: " + Arrays.toString(ncd.getCafId()) + " BTLD-ID"
                        + ncdBtldPair.getBtld().getID());
            }

            // recreate a valid ncd
            CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
            switch (codingVersion) {
                case CODING_VERSION_1:
                    ncd = getSignedNcd(signatureResult.getSignature(), ncd);
                    break;
                case CODING_VERSION_2:
                case CODING_VERSION_3:
                    ncd.setSignature(signatureResult.getSignature());
                    break;
                default:
                    throw new PSdZResourceException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID);
            }
            S_LOGGER.trace("CPS in swlSecResult is:" + Arrays.toString(signatureResult.getCodingProofStamp()));
            // The CPS from the signature result replaces the NCD's own, so the returned NCD
            // carries the backend's CPS.
            ncd.setCodingProofStamp(signatureResult.getCodingProofStamp());
            // setSigned is called after the signature has been set
            ncd.setSigned(true);
            S_LOGGER.trace("CPS in NCD after signing with backend-CPS is:" + Arrays.toString(ncd.getCodingProofStamp()));
            RequestSignatureNcd entry = new RequestSignatureNcd(ncd, btld, originalCafd);
            signedNcds.add(entry);
        }
        return signedNcds;
    }

    /**
     * Writes the signature into every coding 1 user data entry at the signature block address,
     * then rebuilds the Motorola S string from the NCD's existing header and those entries. A new
     * NCD is built from the old one's fields and that string, and its signature is also set
     * directly. If no entry lies at that address, the user data stays unchanged.
     */
    private static NCD getSignedNcd(byte[] signature, NCD ncd) {
        for (NCD.Coding1NcdEntry ncdEntry : ncd.getUserDataCoding1()) {
            if (ncdEntry.getBlockAddress() == ncd.getSignatureBlockAddress()) {
                ncdEntry.setUserData(signature);
            }
        }
        String motorolaSString = NCDManager.getAsMotorolaSString(
                NCDManager.extractMotorolaHeader(ncd.getAsMotorolaSString()), ncd.getUserDataCoding1());
        NCD updatedNcd = new NCD(ncd.getUserDataCoding1(), ncd.getCodingVersion(), ncd.getOBDCRC32(),
                ncd.getObdRelevantBytes(), ncd.getCafId(), motorolaSString, ncd.getSignatureBlockAddress(),
                ncd.isValid(), ncd.getTlidBlockAddress(), true);
        updatedNcd.setSignature(signature);
        return updatedNcd;
    }

    /**
     * Pairs an NCD with the bootloader SGBMID it was requested for; both fields are final and set
     * once in the constructor.
     */
    public static class NcdBtldPair {
        private final NCD ncd;
        private final SGBMID btld;

        public NcdBtldPair(NCD ncd, SGBMID btld) {
            this.ncd = ncd;
            this.btld = btld;
        }

        public NCD getNcd() {
            return this.ncd;
        }

        public SGBMID getBtld() {
            return this.btld;
        }
    }

}
