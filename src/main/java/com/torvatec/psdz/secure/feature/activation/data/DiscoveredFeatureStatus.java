/*
 * Mutable record of one feature found on an ECU: the feature id and diagnostic address say where
 * it is, and the feature and validation statuses describe it. Each field starts null and has its
 * own setter. Because equals and hashCode are inherited from Object, two instances with the same
 * values stay distinct in a set.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

public class DiscoveredFeatureStatus {

    private FeatureId mFeatureId;

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public void setFeatureId(FeatureId pFeatureId) {
        mFeatureId = pFeatureId;
    }

    private DiagAddress mDiagAddress;

    public DiagAddress getDiagAddress() {
        return mDiagAddress;
    }

    public void setDiagAddress(DiagAddress pDiagAddress) {
        mDiagAddress = pDiagAddress;
    }

    private FeatureStatus mFeatureStatus;

    public FeatureStatus getFeatureStatus() {
        return mFeatureStatus;
    }

    public void setFeatureStatus(FeatureStatus pFeatureStatus) {
        mFeatureStatus = pFeatureStatus;
    }

    private ValidationStatus mValidationStatus;

    public ValidationStatus getValidationStatus() {
        return mValidationStatus;
    }

    public void setValidationStatus(ValidationStatus pValidationStatus) {
        mValidationStatus = pValidationStatus;
    }
}
