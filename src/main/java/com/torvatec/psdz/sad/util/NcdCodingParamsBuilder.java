/*
 * Turns NCD signing requests into the parameter objects that the security library takes for coding
 * variants 1, 2 and 3. Each single builder gathers user data, CAF id, CPS and bootloader id and
 * adds the original CAF id as bytes, using an empty array when it is absent. Variant 1 takes its
 * user data, security params, CAF id and CPS from a PsdzNcdSecurityParamsExtended and also needs
 * the bootloader's byte order from the registry's ConfigurationBCI. Variants 2 and 3 read
 * everything from the NCD, and variant 3 adds its struct hash. The list builders call the single
 * builders once per input element, in iteration order.
 */
package com.torvatec.psdz.sad.util;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.data.RequestSignatureNcdWithSecurityParamsExtended;
import com.torvatec.psdz.security.api.data.NcdCoding1ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NcdCodingParamsBuilder {
    /**
     * The bootloader SGBMID supplies both its id and, through the configuration, whether its data
     * is little-endian.
     */
    public static NcdCoding1ParamsForSigning buildNcdCoding1Param(PsdzNcdSecurityParamsExtended ncdSecParams, SGBMID btld, SGBMID pOriginalCafId) {
        // Fetched from the shared Registry on every call, so building a list of N entries performs
        // N lookups; the registry must already hold a ConfigurationBCI.
        ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
        // A null original CAF id becomes a zero-length array rather than null, so the params
        // object always receives an array.
        byte[] originalCafIdAsBytes = new byte[0];
        if (pOriginalCafId != null) {
            originalCafIdAsBytes = pOriginalCafId.getAsBytes();
        }

        NcdCoding1ParamsForSigning ncdCoding1Params = new NcdCoding1ParamsForSigning(ncdSecParams.getUserData(), ncdSecParams.getNcdSecurityParams(), btld.getID(), configuration.isLittleEndian(btld), ncdSecParams.getCafId(), ncdSecParams.getCps(), originalCafIdAsBytes);
        return ncdCoding1Params;
    }

    /**
     * Unlike variant 1, no configuration is consulted: user data, CAF id and CPS all come from the
     * NCD itself.
     */
    public static NcdCoding2ParamsForSigning buildNcdCoding2Param(NCD ncd, SGBMID btld, SGBMID pOriginalCafId) {
        byte[] userdata = ncd.getUserDataAdvancedCoding();
        byte[] cafId = ncd.getCafId();
        // The coding proof stamp is held as an integer array on the NCD and is converted to bytes
        // here by ByteUtil.
        byte[] cps = ByteUtil.integerArrayToByteArray(ncd.getCodingProofStamp());
        byte[] originalCafIdAsBytes = new byte[0];
        if (pOriginalCafId != null) {
            originalCafIdAsBytes = pOriginalCafId.getAsBytes();
        }

        NcdCoding2ParamsForSigning ncdCoding2ParamForSigning = new NcdCoding2ParamsForSigning(userdata, cafId, cps, btld.getID(), originalCafIdAsBytes);
        return ncdCoding2ParamForSigning;
    }

    /**
     * Builds the same fields as variant 2 and also the NCD's struct hash, which is passed as the
     * last constructor argument after the original CAF id.
     */
    public static NcdCoding3ParamsForSigning buildNcdCoding3Param(NCD ncd, SGBMID btld, SGBMID pOriginalCafId) {
        byte[] userdata = ncd.getUserDataAdvancedCoding();
        byte[] cafId = ncd.getCafId();
        byte[] cps = ByteUtil.integerArrayToByteArray(ncd.getCodingProofStamp());
        byte[] structHash = ncd.getStructHash();
        byte[] originalCafIdAsBytes = new byte[0];
        if (pOriginalCafId != null) {
            originalCafIdAsBytes = pOriginalCafId.getAsBytes();
        }

        NcdCoding3ParamsForSigning ncdCoding3ParamForSigning = new NcdCoding3ParamsForSigning(userdata, cafId, cps, btld.getID(), originalCafIdAsBytes, structHash);
        return ncdCoding3ParamForSigning;
    }

    /**
     * Produces one output per input in iteration order, so result index i corresponds to request
     * i; an empty input yields an empty list.
     */
    public static List<NcdCoding1ParamsForSigning> buildNcdCoding1Params(List<RequestSignatureNcdWithSecurityParamsExtended> paramsToSignCoding1) {
        List<NcdCoding1ParamsForSigning> coding1ParamsForSigning = new ArrayList<>();
        Iterator<RequestSignatureNcdWithSecurityParamsExtended> iterator = paramsToSignCoding1.iterator();

        while(iterator.hasNext()) {
            RequestSignatureNcdWithSecurityParamsExtended paramBtldPair = iterator.next();
            PsdzNcdSecurityParamsExtended ncdSecParams = paramBtldPair.getNcdWithSecurityParams();
            SGBMID btld = paramBtldPair.getBtld();
            // For variant 1 the original CAF id comes from getOriginalCAFD, while variants 2 and 3
            // read it from getCafdId.
            SGBMID originalCafId = paramBtldPair.getOriginalCAFD();
            coding1ParamsForSigning.add(buildNcdCoding1Param(ncdSecParams, btld, originalCafId));
        }

        return coding1ParamsForSigning;
    }

    /**
     * Maps each RequestSignatureNcd to a variant 2 parameter object, keeping input order and size.
     */
    public static List<NcdCoding2ParamsForSigning> buildNcdCoding2Params(List<RequestSignatureNcd> ncdsToSignCoding2) {
        List<NcdCoding2ParamsForSigning> coding2ParamsForSigning = new ArrayList<>();
        Iterator<RequestSignatureNcd> iterator = ncdsToSignCoding2.iterator();

        while(iterator.hasNext()) {
            RequestSignatureNcd ncdBtldPairs = iterator.next();
            coding2ParamsForSigning.add(buildNcdCoding2Param(ncdBtldPairs.getNcd(), ncdBtldPairs.getBtld(), ncdBtldPairs.getCafdId()));
        }

        return coding2ParamsForSigning;
    }

    /**
     * Same per-element mapping as variant 2, but through buildNcdCoding3Param so that each entry
     * also carries its struct hash.
     */
    public static List<NcdCoding3ParamsForSigning> buildNcdCoding3Params(List<RequestSignatureNcd> ncdsToSignCoding3) {
        List<NcdCoding3ParamsForSigning> coding3ParamsForSigning = new ArrayList<>();
        Iterator<RequestSignatureNcd> iterator = ncdsToSignCoding3.iterator();

        while(iterator.hasNext()) {
            RequestSignatureNcd ncdBtldPairs = iterator.next();
            coding3ParamsForSigning.add(buildNcdCoding3Param(ncdBtldPairs.getNcd(), ncdBtldPairs.getBtld(), ncdBtldPairs.getCafdId()));
        }

        return coding3ParamsForSigning;
    }
}
