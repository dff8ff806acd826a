package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;


public class SecureToken {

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

    public void setEcuIdentifier(ECUIdentifier p0) {
        mEcuIdentifier = p0;
    }

    public void setFeatureId(FeatureId p0) {
        mFeatureId = p0;
    }

    public void setTokenId(String p0) {
        mTokenId = p0;
    }

    public void setSerializedSecureToken(String p0) {
        mSerializedSecureToken = p0;
    }
}
