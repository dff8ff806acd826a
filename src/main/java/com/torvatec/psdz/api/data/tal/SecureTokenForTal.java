/*
 * Holds one secure token for a TAL transaction in four final fields, set once by the constructor
 * and only read afterwards. Two tokens are equal only when ECU, feature id, token id and
 * serialized text all match, with null matching null. hashCode uses the same four fields.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A secure token as the TAL carries it: the ECU, the feature it enables, its id and the token
 * serialized as hex text. An empty token (no-argument constructor) stands for a token that was
 * needed but not supplied.
 */
public class SecureTokenForTal {

    private final ECUIdentifier mEcuIdentifier;
    private final long mFeatureId;
    private final String mTokenId;
    private final String mSerializedSecureToken;

    public SecureTokenForTal() {
        // All references are null and the feature id is 0, so every instance built this way equals
        // every other one.
        this(null, 0L, null, null);
    }

    public SecureTokenForTal(@Nullable ECUIdentifier pEcuIdentifier, long pFeatureId, @Nullable String pTokenId,
            @Nullable String pSerializedSecureToken) {
        mEcuIdentifier = pEcuIdentifier;
        mFeatureId = pFeatureId;
        mTokenId = pTokenId;
        mSerializedSecureToken = pSerializedSecureToken;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public String getSerializedSecureToken() {
        return mSerializedSecureToken;
    }

    @Override
    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (!(pObj instanceof SecureTokenForTal)) {
            return false;
        }
        SecureTokenForTal other = (SecureTokenForTal) pObj;
        // The primitive feature id is compared first; Objects.equals treats two nulls as equal.
        return mFeatureId == other.mFeatureId && Objects.equals(mEcuIdentifier, other.mEcuIdentifier)
                && Objects.equals(mTokenId, other.mTokenId) && Objects.equals(mSerializedSecureToken, other.mSerializedSecureToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEcuIdentifier, mFeatureId, mTokenId, mSerializedSecureToken);
    }

    @Override
    public String toString() {
        // The feature id is printed in hex, so 255 shows as 0xff; the serialized token is left out
        // of the text.
        return "SecureTokenForTal[ecu=" + mEcuIdentifier + ", featureId=0x" + Long.toHexString(mFeatureId) + ", tokenId="
                + mTokenId + "]";
    }
}
