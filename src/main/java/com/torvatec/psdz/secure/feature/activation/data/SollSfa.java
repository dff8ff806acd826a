/*
 * Mutable holder of a set of EcuFeatureTokenRelation entries, null until setSollFeatures stores
 * the given set.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import java.util.Set;

public class SollSfa {

    private Set<EcuFeatureTokenRelation> mSollFeatures;

    public Set<EcuFeatureTokenRelation> getSollFeatures() {
        return mSollFeatures;
    }

    public void setSollFeatures(Set<EcuFeatureTokenRelation> pSollFeatures) {
        mSollFeatures = pSollFeatures;
    }
}
