/*
 * Result of a short status read: one FeatureShortStatus and a set of ECU failure responses. The
 * two-argument constructor fills both, and the empty one leaves both null. Afterwards only the
 * failures can be changed, through setFailures.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import java.util.Set;


public class ReadShortStatusResult {

    public ReadShortStatusResult(FeatureShortStatus pFeatureStatus, Set<EcuFailureResponse> pFailures) {
        mFeatureStatus = pFeatureStatus;
        mFailures = pFailures;
    }

    public ReadShortStatusResult() {
    }

    private Set<EcuFailureResponse> mFailures;

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<EcuFailureResponse> pFailures) {
        mFailures = pFailures;
    }

    private FeatureShortStatus mFeatureStatus;

    public FeatureShortStatus getFeatureStatus() {
        return mFeatureStatus;
    }
}
