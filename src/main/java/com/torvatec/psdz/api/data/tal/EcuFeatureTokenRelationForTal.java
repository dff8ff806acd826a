/*
 * Immutable record tying one feature id and feature group on an ECU to a token id. Equality and
 * hash use all four fields, so instances can be gathered in sets or used as map keys to drop
 * duplicates.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * One feature of the target (soll) feature state: ECU, feature id, feature group (numerical value)
 * and the id of the token that enables it.
 */
public class EcuFeatureTokenRelationForTal {

    private final ECUIdentifier mEcuIdentifier;
    private final long mFeatureId;
    private final int mFeatureGroup;
    private final String mTokenId;

    public EcuFeatureTokenRelationForTal(ECUIdentifier pEcuIdentifier, long pFeatureId, int pFeatureGroup,
            @Nullable String pTokenId) {
        mEcuIdentifier = pEcuIdentifier;
        mFeatureId = pFeatureId;
        mFeatureGroup = pFeatureGroup;
        mTokenId = pTokenId;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    public int getFeatureGroup() {
        return mFeatureGroup;
    }

    public String getTokenId() {
        return mTokenId;
    }

    @Override
    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        }
        // Uses instanceof rather than getClass, so a subclass instance can equal an instance of
        // this class; null fails the instanceof check.
        if (!(pObj instanceof EcuFeatureTokenRelationForTal)) {
            return false;
        }
        EcuFeatureTokenRelationForTal other = (EcuFeatureTokenRelationForTal) pObj;
        // The primitive fields are compared first. The ECU identifier and token id may be null,
        // and Objects.equals treats two nulls as equal.
        return mFeatureId == other.mFeatureId && mFeatureGroup == other.mFeatureGroup
                && Objects.equals(mEcuIdentifier, other.mEcuIdentifier) && Objects.equals(mTokenId, other.mTokenId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEcuIdentifier, mFeatureId, mFeatureGroup, mTokenId);
    }

    @Override
    public String toString() {
        // Prints the feature id as lower-case hex without padding; for example, 41394 prints as
        // 0xa1b2.
        return "EcuFeatureTokenRelationForTal[ecu=" + mEcuIdentifier + ", featureId=0x" + Long.toHexString(mFeatureId)
                + ", featureGroup=" + mFeatureGroup + ", tokenId=" + mTokenId + "]";
    }
}
