/*
 * Immutable record of one feature ordered for one ECU, holding the ECU identifier, the feature
 * group and the feature id. All three parts take part in equals, hashCode and toString, so the
 * same feature ordered in another group or for another ECU is a different value.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;
import java.util.Objects;

/** A feature ordered for an ECU, with its feature group. */
public class OrderSfa {

    private final ECUIdentifier mECUIdentifier;
    private final FeatureGroup mFeatureGroup;
    private final FeatureId mFeatureId;

    public OrderSfa(ECUIdentifier pECUIdentifier, FeatureGroup pFeatureGroup, FeatureId pFeatureId) {
        mECUIdentifier = pECUIdentifier;
        mFeatureGroup = pFeatureGroup;
        mFeatureId = pFeatureId;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public FeatureGroup getFeatureGroup() {
        return mFeatureGroup;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    /**
     * The classes must match exactly, and each part is compared with Objects.equals, so a null
     * part matches only null.
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        OrderSfa o = (OrderSfa) pOther;
        return Objects.equals(mECUIdentifier, o.mECUIdentifier) && Objects.equals(mFeatureGroup, o.mFeatureGroup) && Objects.equals(mFeatureId, o.mFeatureId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mECUIdentifier, mFeatureGroup, mFeatureId);
    }

    @Override
    public String toString() {
        return "OrderSfa[" + "ECUIdentifier=" + mECUIdentifier + ", " + "featureGroup=" + mFeatureGroup + ", " + "featureId=" + mFeatureId + "]";
    }
}
