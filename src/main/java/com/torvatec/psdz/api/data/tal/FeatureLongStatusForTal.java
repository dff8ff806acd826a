/*
 * Immutable record of one feature's status on an ECU: the feature id, two numeric status codes and
 * the token id. Equality and hash use all five fields, and toString shows the id through
 * getFeatureIdAsHexString.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * One feature of the actual (ist) feature state read from an ECU: feature id, feature status and
 * validation status (numerical values) and the id of the token it was enabled with.
 */
public class FeatureLongStatusForTal {

    private final ECUIdentifier mEcuIdentifier;
    private final long mFeatureId;
    private final int mFeatureStatus;
    private final int mValidationStatus;
    private final String mTokenId;

    public FeatureLongStatusForTal(ECUIdentifier pEcuIdentifier, long pFeatureId, int pFeatureStatus, int pValidationStatus,
            @Nullable String pTokenId) {
        mEcuIdentifier = pEcuIdentifier;
        mFeatureId = pFeatureId;
        mFeatureStatus = pFeatureStatus;
        mValidationStatus = pValidationStatus;
        mTokenId = pTokenId;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    /**
     * The feature id as "0x" and six hex digits, e.g. "0x00A1B2".
     */
    public String getFeatureIdAsHexString() {
        // %06X pads to at least six upper-case hex digits, and longer ids keep all their digits,
        // e.g. 0x1234567. Locale.ROOT keeps the output independent of the default locale. A
        // negative id prints in its 16-digit two's-complement form.
        return String.format(Locale.ROOT, "0x%06X", mFeatureId);
    }

    public int getFeatureStatus() {
        return mFeatureStatus;
    }

    public int getValidationStatus() {
        return mValidationStatus;
    }

    public String getTokenId() {
        return mTokenId;
    }

    @Override
    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        }
        // The instanceof check lets subclass instances compare equal and rejects null.
        if (!(pObj instanceof FeatureLongStatusForTal)) {
            return false;
        }
        FeatureLongStatusForTal other = (FeatureLongStatusForTal) pObj;
        // Both status codes take part, so the same feature read twice with a changed status gives
        // two unequal records.
        return mFeatureId == other.mFeatureId && mFeatureStatus == other.mFeatureStatus
                && mValidationStatus == other.mValidationStatus && Objects.equals(mEcuIdentifier, other.mEcuIdentifier)
                && Objects.equals(mTokenId, other.mTokenId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEcuIdentifier, mFeatureId, mFeatureStatus, mValidationStatus, mTokenId);
    }

    @Override
    public String toString() {
        // Unlike EcuFeatureTokenRelationForTal, the id here is upper-case and zero-padded.
        return "FeatureLongStatusForTal[ecu=" + mEcuIdentifier + ", featureId=" + getFeatureIdAsHexString() + ", featureStatus="
                + mFeatureStatus + ", validationStatus=" + mValidationStatus + ", tokenId=" + mTokenId + "]";
    }
}
