/*
 * A mutable holder for a serialized secure token, bundling its token id, its FeatureId and the ECU
 * it is meant for. Every field starts null and is filled only through the setters, with no checks
 * and no equality beyond identity.
 */
package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;


public class SecureToken {

    /**
     * Holds the token in its serialized text form, stored exactly as passed to the setter.
     */
    private String mSerializedSecureToken;

    private String mTokenId;

    private FeatureId mFeatureId;

    private ECUIdentifier mEcuIdentifier;

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public String getSerializedSecureToken() {
        return mSerializedSecureToken;
    }

    public void setEcuIdentifier(ECUIdentifier pEcuIdentifier) {
        mEcuIdentifier = pEcuIdentifier;
    }

    public void setFeatureId(FeatureId pFeatureId) {
        mFeatureId = pFeatureId;
    }

    public void setTokenId(String pTokenId) {
        mTokenId = pTokenId;
    }

    public void setSerializedSecureToken(String pSerializedSecureToken) {
        mSerializedSecureToken = pSerializedSecureToken;
    }
}
