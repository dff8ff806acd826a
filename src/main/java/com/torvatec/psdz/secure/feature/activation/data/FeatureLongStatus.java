/*
 * Fixed snapshot of one feature on an ECU: its activation and validation states, the activating
 * token's id, the mileage and time of activation, and its validity conditions. All eight fields
 * are set once by the constructor and exposed through getters. equals, hashCode and toString each
 * use every field, so two statuses match only when all eight agree.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/** The detailed status of a feature of an ECU. */
public class FeatureLongStatus {

    private final ECUIdentifier mECUIdentifier;
    private final FeatureId mFeatureId;
    private final FeatureStatus mFeatureStatus;
    private final ValidationStatus mValidationStatus;
    private final String mTokenId;
    /**
     * Primitive int, so it can never be null; the caller must supply some int even when no mileage
     * is known.
     */
    private final int mMileageOfActivation;
    /**
     * The same Date object the caller passed is stored and returned by the getter. Equality
     * compares its current millisecond value.
     */
    private final Date mTimeOfActivation;
    /**
     * Compared element by element through FeatureCondition.equals, so order matters: the same
     * conditions in another order make two statuses unequal.
     */
    private final List<FeatureCondition> mFeatureConditions;

    public FeatureLongStatus(ECUIdentifier pECUIdentifier, FeatureId pFeatureId, FeatureStatus pFeatureStatus, ValidationStatus pValidationStatus, String pTokenId, int pMileageOfActivation, Date pTimeOfActivation, List<FeatureCondition> pFeatureConditions) {
        mECUIdentifier = pECUIdentifier;
        mFeatureId = pFeatureId;
        mFeatureStatus = pFeatureStatus;
        mValidationStatus = pValidationStatus;
        mTokenId = pTokenId;
        mMileageOfActivation = pMileageOfActivation;
        mTimeOfActivation = pTimeOfActivation;
        mFeatureConditions = pFeatureConditions;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public FeatureStatus getFeatureStatus() {
        return mFeatureStatus;
    }

    public ValidationStatus getValidationStatus() {
        return mValidationStatus;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public int getMileageOfActivation() {
        return mMileageOfActivation;
    }

    public Date getTimeOfActivation() {
        return mTimeOfActivation;
    }

    public List<FeatureCondition> getFeatureConditions() {
        return mFeatureConditions;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        FeatureLongStatus o = (FeatureLongStatus) pOther;
        // The int mileage is boxed and compared numerically. A null ECU, feature id, token id,
        // date or list equals only another null in that field.
        return Objects.equals(mECUIdentifier, o.mECUIdentifier) && Objects.equals(mFeatureId, o.mFeatureId) && Objects.equals(mFeatureStatus, o.mFeatureStatus) && Objects.equals(mValidationStatus, o.mValidationStatus) && Objects.equals(mTokenId, o.mTokenId) && Objects.equals(mMileageOfActivation, o.mMileageOfActivation) && Objects.equals(mTimeOfActivation, o.mTimeOfActivation) && Objects.equals(mFeatureConditions, o.mFeatureConditions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mECUIdentifier, mFeatureId, mFeatureStatus, mValidationStatus, mTokenId, mMileageOfActivation, mTimeOfActivation, mFeatureConditions);
    }

    @Override
    public String toString() {
        return "FeatureLongStatus[" + "ECUIdentifier=" + mECUIdentifier + ", " + "featureId=" + mFeatureId + ", " + "featureStatus=" + mFeatureStatus + ", " + "validationStatus=" + mValidationStatus + ", " + "tokenId=" + mTokenId + ", " + "mileageOfActivation=" + mMileageOfActivation + ", " + "timeOfActivation=" + mTimeOfActivation + ", " + "featureConditions=" + mFeatureConditions + "]";
    }
}
