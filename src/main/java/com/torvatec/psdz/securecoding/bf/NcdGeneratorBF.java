/*
 * Makes NCDs in three ways. generateNcdFromFdl builds a new NCD from each FDL's coding data and,
 * when a VIN is known, sets a coding proof stamp calculated by the secure coding service. The
 * no-vehicle and special paths wrap each SGBMID in a CodingFdl whose coding data comes from
 * evaluating the CAF for the FA, and then use generateNcdFromFdl, so stamping works the same way
 * on every path. generateNcdFromFwl evaluates the CAF with the values each FWL chooses and sets no
 * stamp.
 */
package com.torvatec.psdz.securecoding.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.ba.CafNcdEvaluator;
import com.torvatec.psdz.coding.common.data.CodingFdl;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * NCDs from FDLs: each FDL carries the coding data of its CAF as an NCD; the generated NCD is a copy of it with the
 * coding proof stamp of the vehicle (the VIN of the FP, or of the FA). NCDs from an FWL, special and no-vehicle NCDs
 * are made by evaluating the CAF (CafNcdEvaluator): with the values the FWL chooses, or those the FA meets.
 */
public class NcdGeneratorBF implements NcdGeneratorBCI {

    private final SecureCodingServiceBCI mSecureCodingService;

    public NcdGeneratorBF(SecureCodingServiceBCI pSecureCodingService) {
        mSecureCodingService = pSecureCodingService;
    }

    @Override
    public NCD[] generateNcdSpecial(SGBMID[] pSgbmIds) {
        // With no FA and no FP, generateNcdFromFdl finds no VIN, so special NCDs get no coding
        // proof stamp.
        return generateNoVehicleNcd(pSgbmIds, null, null);
    }

    @Override
    public NCD[] generateNoVehicleNcd(SGBMID[] pSgbmIds, FA pFa, FP pFp) {
        FDL[] fdls = new FDL[pSgbmIds.length];
        for (int i = 0; i < fdls.length; i++) {
            // Each SGBMID becomes a CodingFdl with version UNKNOWN, an empty list and the
            // evaluator's result for this SGBMID and FA.
            fdls[i] = new CodingFdl(pSgbmIds[i], CodingVersion.UNKNOWN, List.of(), CafNcdEvaluator.forVehicle(pSgbmIds[i], pFa));
        }
        return generateNcdFromFdl(pFa, pFp, fdls);
    }

    @Override
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(Map<ECUIdentifier, Set<SGBMID>> pEcuSgbmIds, FA pFa,
        FP pFp) {
        // TreeMap keeps ECUs, and SGBMIDs within each ECU, in natural order. An ECU with an empty
        // set gets no entry.
        Map<ECUIdentifier, Map<SGBMID, NCD>> result = new TreeMap<>();
        for (Map.Entry<ECUIdentifier, Set<SGBMID>> ecu : pEcuSgbmIds.entrySet()) {
            for (SGBMID sgbmId : ecu.getValue()) {
                // Each SGBMID goes through the array method on its own, and element [0] is that
                // call's only NCD; for example, an ECU with two SGBMIDs makes two single-element
                // calls.
                result.computeIfAbsent(ecu.getKey(), e -> new TreeMap<>())
                    .put(sgbmId, generateNoVehicleNcd(new SGBMID[] {sgbmId}, pFa, pFp)[0]);
            }
        }
        return result;
    }

    @Override
    public NCD[] generateNcdFromFdl(FA pFa, FP pFp, FDL[] pFdls) {
        // A non-null VIN on the FP takes precedence over the FA's VIN. For example, with no FP and
        // an FA whose VIN is X, X is used; with neither, no stamp is set.
        String vin = pFp != null && pFp.getVIN() != null ? pFp.getVIN() : pFa == null ? null : pFa.getVIN();
        NCD[] result = new NCD[pFdls.length];
        for (int i = 0; i < pFdls.length; i++) {
            // An FDL that is not a CodingFdl, or a CodingFdl without coding data, fails the whole
            // call, so no partly filled array is returned. The message names the CAF when the FDL
            // is a CodingFdl and the FDL's text otherwise.
            if (!(pFdls[i] instanceof CodingFdl) || ((CodingFdl) pFdls[i]).getNcd() == null) {
                throw new PSdZResourceException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    pFdls[i] instanceof CodingFdl ? ((CodingFdl) pFdls[i]).getCaf() : String.valueOf(pFdls[i]),
                    "the FDL carries no coding data");
            }
            CodingFdl fdl = (CodingFdl) pFdls[i];
            NCD ncd = new NCD(fdl.getNcd());
            if (vin != null) {
                // The coding version read from the NCD's version prefix is passed to calculateCPS
                // together with the VIN and the FP.
                CodingVersion version = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
                ncd.setCodingProofStamp(mSecureCodingService.calculateCPS(new VIN(vin), pFp, version));
            }
            result[i] = ncd;
        }
        return result;
    }

    @Override
    public NCD[] generateNcdFromFwl(FWL[] pFwls) {
        NCD[] result = new NCD[pFwls.length];
        for (int i = 0; i < result.length; i++) {
            // Each FWL is evaluated on its own, so the result has the same length and order as the
            // input, and an empty input gives an empty array.
            result[i] = CafNcdEvaluator.fromFwl(pFwls[i]);
        }
        return result;
    }
}
