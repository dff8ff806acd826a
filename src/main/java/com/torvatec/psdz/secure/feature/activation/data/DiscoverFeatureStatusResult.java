/*
 * Mutable result of a feature status discovery, holding a failure text and a set of discovered
 * statuses; both start null and are set independently of each other.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import java.util.Set;

public class DiscoverFeatureStatusResult {

    private String mFailure;

    public String getFailure() {
        return mFailure;
    }

    public void setFailure(String pFailure) {
        mFailure = pFailure;
    }

    private Set<DiscoveredFeatureStatus> mFeatureStatusSet;

    public Set<DiscoveredFeatureStatus> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }

    public void setFeatureStatusSet(Set<DiscoveredFeatureStatus> pFeatureStatusSet) {
        mFeatureStatusSet = pFeatureStatusSet;
    }
}
