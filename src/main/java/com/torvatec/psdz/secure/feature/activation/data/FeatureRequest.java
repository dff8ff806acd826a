/*
 * Fixed description of one feature for a token request: feature id, link type, ECU uid, an int
 * enable type, and lists of feature-specific fields and validity conditions. The constructor
 * stores each argument as given, and the getters hand back the same references. Equality, hash
 * code and text form use all six fields, so requests built from equal values match as set members
 * or map keys.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.core.common.data.FeatureId;
import java.util.List;
import java.util.Objects;

/** A feature to request a secure token for. */
public class FeatureRequest {

    private final FeatureId mFeatureId;
    private final SfaLinkType mLinkType;
    private final EcuUid mEcuUid;
    /**
     * Plain int whose codes are not interpreted here; it takes part in equals and hashCode like
     * the other fields.
     */
    private final int mEnableType;
    private final List<FeatureSpecificField> mFeatureSpecificFields;
    private final List<ValidityCondition> mValidityConditions;

    public FeatureRequest(FeatureId pFeatureId, SfaLinkType pLinkType, EcuUid pEcuUid, int pEnableType, List<FeatureSpecificField> pFeatureSpecificFields, List<ValidityCondition> pValidityConditions) {
        mFeatureId = pFeatureId;
        mLinkType = pLinkType;
        mEcuUid = pEcuUid;
        mEnableType = pEnableType;
        mFeatureSpecificFields = pFeatureSpecificFields;
        mValidityConditions = pValidityConditions;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public SfaLinkType getLinkType() {
        return mLinkType;
    }

    public EcuUid getEcuUid() {
        return mEcuUid;
    }

    public int getEnableType() {
        return mEnableType;
    }

    public List<FeatureSpecificField> getFeatureSpecificFields() {
        return mFeatureSpecificFields;
    }

    public List<ValidityCondition> getValidityConditions() {
        return mValidityConditions;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        FeatureRequest o = (FeatureRequest) pOther;
        // The two lists compare element by element in order, so the same entries in another order
        // make the requests unequal; a null list equals only another null.
        return Objects.equals(mFeatureId, o.mFeatureId) && Objects.equals(mLinkType, o.mLinkType) && Objects.equals(mEcuUid, o.mEcuUid) && Objects.equals(mEnableType, o.mEnableType) && Objects.equals(mFeatureSpecificFields, o.mFeatureSpecificFields) && Objects.equals(mValidityConditions, o.mValidityConditions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFeatureId, mLinkType, mEcuUid, mEnableType, mFeatureSpecificFields, mValidityConditions);
    }

    @Override
    public String toString() {
        return "FeatureRequest[" + "featureId=" + mFeatureId + ", " + "linkType=" + mLinkType + ", " + "ecuUid=" + mEcuUid + ", " + "enableType=" + mEnableType + ", " + "featureSpecificFields=" + mFeatureSpecificFields + ", " + "validityConditions=" + mValidityConditions + "]";
    }
}
