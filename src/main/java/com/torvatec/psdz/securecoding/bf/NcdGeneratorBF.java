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
import com.torvatec.psdz.coding.common.data.CodingFdl;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;

import java.util.Map;
import java.util.Set;

/**
 * NCDs from FDLs: each FDL carries the coding data of its CAF as an NCD; the generated NCD is a copy of it with the
 * coding proof stamp of the vehicle (the VIN of the FP, or of the FA). NCDs that would need the CAF evaluated (from an
 * FWL, special and no-vehicle NCDs) are refused with NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__ while no CAF
 * evaluation is available for the CAF.
 */
public class NcdGeneratorBF implements NcdGeneratorBCI {

    private static final String NO_EVALUATION = "the CAF has no evaluation of its coding data here";

    private final SecureCodingServiceBCI mSecureCodingService;

    public NcdGeneratorBF(SecureCodingServiceBCI pSecureCodingService) {
        mSecureCodingService = pSecureCodingService;
    }

    @Override
    public NCD[] generateNcdSpecial(SGBMID[] pSgbmIds) {
        throw refused(pSgbmIds.length == 0 ? null : pSgbmIds[0]);
    }

    @Override
    public NCD[] generateNoVehicleNcd(SGBMID[] pSgbmIds, FA pFa, FP pFp) {
        throw refused(pSgbmIds.length == 0 ? null : pSgbmIds[0]);
    }

    @Override
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(Map<ECUIdentifier, Set<SGBMID>> pEcuSgbmIds, FA pFa,
        FP pFp) {
        for (Set<SGBMID> sgbmIds : pEcuSgbmIds.values()) {
            for (SGBMID sgbmId : sgbmIds) {
                throw refused(sgbmId);
            }
        }
        return new java.util.TreeMap<>();
    }

    @Override
    public NCD[] generateNcdFromFdl(FA pFa, FP pFp, FDL[] pFdls) {
        String vin = pFp != null && pFp.getVIN() != null ? pFp.getVIN() : pFa == null ? null : pFa.getVIN();
        NCD[] result = new NCD[pFdls.length];
        for (int i = 0; i < pFdls.length; i++) {
            if (!(pFdls[i] instanceof CodingFdl) || ((CodingFdl) pFdls[i]).getNcd() == null) {
                throw new PSdZResourceException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    pFdls[i] instanceof CodingFdl ? ((CodingFdl) pFdls[i]).getCaf() : String.valueOf(pFdls[i]),
                    "the FDL carries no coding data");
            }
            CodingFdl fdl = (CodingFdl) pFdls[i];
            NCD ncd = new NCD(fdl.getNcd());
            if (vin != null) {
                CodingVersion version = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
                ncd.setCodingProofStamp(mSecureCodingService.calculateCPS(new VIN(vin), pFp, version));
            }
            result[i] = ncd;
        }
        return result;
    }

    @Override
    public NCD[] generateNcdFromFwl(FWL[] pFwls) {
        if (pFwls.length == 0) {
            return new NCD[0];
        }
        throw refused(pFwls[0].getCaf());
    }

    private static PSdZResourceException refused(SGBMID pCaf) {
        return new PSdZResourceException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
            String.valueOf(pCaf), NO_EVALUATION);
    }
}
