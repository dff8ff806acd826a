/*
 * Result of reading several feature statuses: a set of FeatureLongStatus and a set of ECU failure
 * responses. The two-argument constructor sets both, the empty one leaves both null, and only the
 * failure set has a setter.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

public class ReadStatusResult {

    public ReadStatusResult(Set<FeatureLongStatus> pFeatureStatusSet, Set<EcuFailureResponse> pFailures) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailures = pFailures;
    }

    public ReadStatusResult() {
    }

    private Set<EcuFailureResponse> mFailures;

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<EcuFailureResponse> pFailures) {
        mFailures = pFailures;
    }

    private Set<FeatureLongStatus> mFeatureStatusSet;

    public Set<FeatureLongStatus> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }
}
