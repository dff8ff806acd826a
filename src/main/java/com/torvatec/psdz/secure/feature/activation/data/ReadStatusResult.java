package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

public class ReadStatusResult {

    public ReadStatusResult(Set<FeatureLongStatus> p0, Set<EcuFailureResponse> p1) {
        mFeatureStatusSet = p0;
        mFailures = p1;
    }

    public ReadStatusResult() {
    }

    private Set<EcuFailureResponse> mFailures;

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<EcuFailureResponse> p0) {
        mFailures = p0;
    }

    private Set<FeatureLongStatus> mFeatureStatusSet;

    public Set<FeatureLongStatus> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }
}
