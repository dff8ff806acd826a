/*
 * Mutable holder tying a diagnostic address and a feature id to a token detailed status. Each
 * field starts null and is set on its own through its setter, with no checks and no equality
 * beyond identity.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

public class DetailedStatus {

    private DiagAddress mDiagAddress;

    public DiagAddress getDiagAddress() {
        return mDiagAddress;
    }

    public void setDiagAddress(DiagAddress pDiagAddress) {
        mDiagAddress = pDiagAddress;
    }

    private FeatureId mFeatureId;

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public void setFeatureId(FeatureId pFeatureId) {
        mFeatureId = pFeatureId;
    }

    /**
     * Null until setTokenDetailedStatus is called, so readers must allow for null.
     */
    private TokenDetailedStatus mTokenDetailedStatus;

    public TokenDetailedStatus getTokenDetailedStatus() {
        return mTokenDetailedStatus;
    }

    public void setTokenDetailedStatus(TokenDetailedStatus pTokenDetailedStatus) {
        mTokenDetailedStatus = pTokenDetailedStatus;
    }
}
