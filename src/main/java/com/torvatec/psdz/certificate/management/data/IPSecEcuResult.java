/*
 * Splits the outcome of an ECU security operation into the ECUs that succeeded, given by
 * identifier, and the ECUs that failed, each with its failure response. Both sets are stored by
 * reference and stay null until set.
 */
package com.torvatec.psdz.certificate.management.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

public class IPSecEcuResult {

    private Set<EcuFailureResponse> mEcuSecFailureEcus;

    public Set<EcuFailureResponse> getEcuSecFailureEcus() {
        return mEcuSecFailureEcus;
    }

    public void setEcuSecFailureEcus(Set<EcuFailureResponse> pEcuSecFailureEcus) {
        mEcuSecFailureEcus = pEcuSecFailureEcus;
    }

    private Set<ECUIdentifier> mSuccessfulEcus;

    public Set<ECUIdentifier> getSuccessfulEcus() {
        return mSuccessfulEcus;
    }

    public void setSuccessfulEcus(Set<ECUIdentifier> pSuccessfulEcus) {
        mSuccessfulEcus = pSuccessfulEcus;
    }
}
