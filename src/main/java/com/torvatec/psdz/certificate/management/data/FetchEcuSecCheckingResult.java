/*
 * Holds what an ECU security check fetch returned: the checking responses, and apart from them the
 * ECUs that failed, each with its failure response. Both sets are kept by reference and read as
 * null until set.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

public class FetchEcuSecCheckingResult {

    private Set<EcuSecCheckingResponse> mResults;

    private Set<EcuFailureResponse> mFailedEcus;

    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    public void setFailedEcus(Set<EcuFailureResponse> pFailedEcus) {
        mFailedEcus = pFailedEcus;
    }

    public void setResults(Set<EcuSecCheckingResponse> pResults) {
        mResults = pResults;
    }

    public Set<EcuSecCheckingResponse> getResults() {
        return mResults;
    }
}
