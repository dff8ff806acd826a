package com.torvatec.psdz.api.data.tal;

import java.util.AbstractMap;
import java.util.List;

/**
 * Result of matching soll features against ist features: pairs found in both, and soll entries
 * without an ist partner (their key is null). The lists are kept as given.
 */
public class SfaSollIstMatchesLists {

    private final List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> mMatching;
    private final List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> mNonMatching;

    public SfaSollIstMatchesLists(List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> pMatching,
            List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> pNonMatching) {
        mMatching = pMatching;
        mNonMatching = pNonMatching;
    }

    public List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> getMatching() {
        return mMatching;
    }

    public List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> getNonMatching() {
        return mNonMatching;
    }
}
