package com.torvatec.psdz.api.data.to;

import java.util.Set;

/**
 * Result class for discovered feature status
 * 
 */
public class DiscoverFeatureStatusResultCto {

    /**
     * Both values are stored as passed, without copying or null checks. The fields are visible
     * within the package.
     */
    final Set<FeatureStatusTo> mFeatureStatusSet;
    final String mFailure;
    
    /**
     * Result of discovery of feature status information
     */
    public DiscoverFeatureStatusResultCto (Set<FeatureStatusTo> pFeatureStatusSet, String pFailure) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailure = pFailure;
    }

    public Set<FeatureStatusTo> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }

    public String getFailure() {
        return mFailure;
    }
 
}
