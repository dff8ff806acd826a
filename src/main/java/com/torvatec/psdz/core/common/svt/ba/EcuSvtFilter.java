package com.torvatec.psdz.core.common.svt.ba;

import java.util.LinkedHashSet;
import java.util.Set;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;

/**
 * Splits requested ECUs by the SVT: an ECU is valid when the SVT holds an ECU with the same identifier (diagnostic
 * address and base variant); the others fail with "not contained in SVT".
 */
public class EcuSvtFilter implements EcuSvtFilterBCI {

    private static boolean contains(SVT pSvt, ECUIdentifier pEcu) {
        if (pSvt == null || pEcu == null) {
            return false;
        }
        for (ECU ecu : pSvt.getECUList()) {
            if (ecu != null && ecu.getPrimaryDiagAddress() != null && pEcu.equals(ecu.getPrimaryKey())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set<ECUIdentifier> filterValidECUs(Set<ECUIdentifier> pEcus, SVT pSvt) {
        Set<ECUIdentifier> valid = new LinkedHashSet<>();
        for (ECUIdentifier ecu : pEcus) {
            if (contains(pSvt, ecu)) {
                valid.add(ecu);
            }
        }
        return valid;
    }

    /** The given failures plus one "not contained in SVT" failure for each requested ECU the SVT lacks. */
    @Override
    public Set<EcuFailureResponse> getEcuFailureResponses(Set<ECUIdentifier> pEcus, SVT pSvt,
            Set<EcuFailureResponse> pFailures) {
        Set<EcuFailureResponse> result = new LinkedHashSet<>();
        if (pFailures != null) {
            result.addAll(pFailures);
        }
        for (ECUIdentifier ecu : pEcus) {
            if (!contains(pSvt, ecu)) {
                result.add(new EcuFailureResponse(ecu,
                        new LocalizableMessage(PSdZErrorCodes.ERROR_ECU__NOT_CONTAINED_IN_SVT__, ecu, "SVT-ist")));
            }
        }
        return result;
    }
}
