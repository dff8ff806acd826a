/*
 * Holds the answer to a request that starts ECU security checking: for each ECU the maximum
 * waiting time it reported, and the ECUs that failed the request, each with its failure response.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Map;
import java.util.Set;

public class RequestEcuSecCheckingResult {

    /**
     * Keyed by ECU; the Integer values carry no unit in this class, and an ECU missing from the
     * map has no entry rather than a zero, so callers must handle a null lookup.
     */
    private Map<ECUIdentifier,Integer> mEcuSecCheckingMaxWaitingTimes;

    private Set<EcuFailureResponse> mFailedEcus;

    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    public void setFailedEcus(Set<EcuFailureResponse> pFailedEcus) {
        mFailedEcus = pFailedEcus;
    }

    public void setEcuSecCheckingMaxWaitingTimes(Map<ECUIdentifier,Integer> pEcuSecCheckingMaxWaitingTimes) {
        mEcuSecCheckingMaxWaitingTimes = pEcuSecCheckingMaxWaitingTimes;
    }

    public Map<ECUIdentifier,Integer> getEcuSecCheckingMaxWaitingTimes() {
        return mEcuSecCheckingMaxWaitingTimes;
    }
}
