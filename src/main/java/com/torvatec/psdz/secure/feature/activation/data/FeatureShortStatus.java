/*
 * Immutable pair of a feature id and its FeatureStatus. Equality, hashing and text all use both
 * fields, so two instances with the same id and status count as one entry in a set or map.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.FeatureId;
import java.util.Objects;

/** Feature id and status as read from an ECU. */
public class FeatureShortStatus {

    private final FeatureId mFeatureId;
    private final FeatureStatus mFeatureStatus;

    public FeatureShortStatus(FeatureId pFeatureId, FeatureStatus pFeatureStatus) {
        mFeatureId = pFeatureId;
        mFeatureStatus = pFeatureStatus;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public FeatureStatus getFeatureStatus() {
        return mFeatureStatus;
    }

    /**
     * Only an object of exactly this class can be equal, since getClass is compared;
     * Objects.equals lets either field be null, and two null ids with the same status are equal.
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        FeatureShortStatus o = (FeatureShortStatus) pOther;
        return Objects.equals(mFeatureId, o.mFeatureId) && Objects.equals(mFeatureStatus, o.mFeatureStatus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFeatureId, mFeatureStatus);
    }

    @Override
    public String toString() {
        return "FeatureShortStatus[" + "featureId=" + mFeatureId + ", " + "featureStatus=" + mFeatureStatus + "]";
    }
}
