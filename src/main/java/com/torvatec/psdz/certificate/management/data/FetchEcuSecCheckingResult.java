package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

public class FetchEcuSecCheckingResult {

    private Set<EcuSecCheckingResponse> mResults;

    private Set<EcuFailureResponse> mFailedEcus;

    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    public void setFailedEcus(Set<EcuFailureResponse> p0) {
        mFailedEcus = p0;
    }

    public void setResults(Set<EcuSecCheckingResponse> p0) {
        mResults = p0;
    }

    public Set<EcuSecCheckingResponse> getResults() {
        return mResults;
    }
}
