/*
 * Links an ECU, a feature group and a feature id to a token id. The values are set only through
 * the four-argument constructor, and the no-argument one leaves them all null, since there are no
 * setters.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;


public class EcuFeatureTokenRelation {

    public EcuFeatureTokenRelation(ECUIdentifier pECUIdentifier, FeatureGroup pFeatureGroup, FeatureId pFeatureId, String pTokenId) {
        mECUIdentifier = pECUIdentifier;
        mFeatureGroup = pFeatureGroup;
        mFeatureId = pFeatureId;
        mTokenId = pTokenId;
    }

    public EcuFeatureTokenRelation() {
    }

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

    /**
     * SfaSollBF stores null here when no token of the package matches this ECU and feature.
     */
    private String mTokenId;

    public String getTokenId() {
        return mTokenId;
    }
}
