/*
 * Result of the ECU authentication operations: a set of ECU failure responses and a map from each
 * ECU to its EcuAuthStatusCode. Both fields start null, and the setters store the given
 * collections without copying.
 */
package com.torvatec.psdz.certificate.management.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Map;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

public class EcuAuthResult {

    private Set<EcuFailureResponse> mEcuSecFailureEcus;

    public Set<EcuFailureResponse> getEcuSecFailureEcus() {
        return mEcuSecFailureEcus;
    }

    public void setEcuSecFailureEcus(Set<EcuFailureResponse> pEcuSecFailureEcus) {
        mEcuSecFailureEcus = pEcuSecFailureEcus;
    }

    private Map<ECUIdentifier,EcuAuthStatusCode> mEcuAuthStatus;

    public Map<ECUIdentifier,EcuAuthStatusCode> getEcuAuthStatus() {
        return mEcuAuthStatus;
    }

    public void setEcuAuthStatus(Map<ECUIdentifier,EcuAuthStatusCode> pEcuAuthStatus) {
        mEcuAuthStatus = pEcuAuthStatus;
    }
}
