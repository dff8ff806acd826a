/*
 * Mutable result of a long status read: one FeatureLongStatus and a set of ECU failure responses,
 * each null until its setter runs. The setters store the given objects as they are.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import java.util.Set;

public class ReadLongStatusResult {

    private Set<EcuFailureResponse> mFailures;

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<EcuFailureResponse> pFailures) {
        mFailures = pFailures;
    }

    private FeatureLongStatus mFeatureStatus;

    public FeatureLongStatus getFeatureStatus() {
        return mFeatureStatus;
    }

    public void setFeatureStatus(FeatureLongStatus pFeatureStatus) {
        mFeatureStatus = pFeatureStatus;
    }
}
