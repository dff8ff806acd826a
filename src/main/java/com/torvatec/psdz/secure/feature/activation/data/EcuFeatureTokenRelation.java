package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;


public class EcuFeatureTokenRelation {

    public EcuFeatureTokenRelation(ECUIdentifier p0, FeatureGroup p1, FeatureId p2, String p3) {
        mECUIdentifier = p0;
        mFeatureGroup = p1;
        mFeatureId = p2;
        mTokenId = p3;
    }

    public EcuFeatureTokenRelation() {
    }

    private FeatureId mArg2;

    private FeatureGroup mArg1;

    private ECUIdentifier mArg0;

    private ECUIdentifier mECUIdentifier;

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    private FeatureGroup mFeatureGroup;

    public FeatureGroup getFeatureGroup() {
        return mFeatureGroup;
    }

    private FeatureId mFeatureId;

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    private String mTokenId;

    public String getTokenId() {
        return mTokenId;
    }
}
