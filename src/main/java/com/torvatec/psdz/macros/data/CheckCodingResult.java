/*
 * Carries a coding check's outcome: the ECU-to-CPS map, in the shape CheckCoding.checkCoding
 * returns, and a set of EcuFailureResponse entries, both kept as given.
 */
package com.torvatec.psdz.macros.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Map;
import java.util.Set;

public class CheckCodingResult {

    public CheckCodingResult(Map<ECUIdentifier,byte[]> pCpsMismatches, Set<EcuFailureResponse> pInvalidEcus) {
        mCpsMismatches = pCpsMismatches;
        mInvalidEcus = pInvalidEcus;
    }

    /**
     * Both fields stay null with this constructor.
     */
    public CheckCodingResult() {
    }

    private Set<EcuFailureResponse> mInvalidEcus;

    private Map<ECUIdentifier,byte[]> mCpsMismatches;
}
