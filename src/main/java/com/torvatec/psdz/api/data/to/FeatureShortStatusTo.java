/*
 * Pairs a feature ID with its status, both fixed at construction; it defines no equals or
 * hashCode, so instances compare by identity.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;

/**
 * Shortcut - feature status
 * 
 */
public class FeatureShortStatusTo {
    
    private final FeatureIdCto mFeatureIdCto;
    private final FeatureStatusEto mFeatureStatusEto; 
    
    /**
     * @param pFeatureId
     *            Identification of the feature
     * @param pFeatureStatus
     *            Status of the {@link FeatureIdCto}
     */
    public FeatureShortStatusTo(final FeatureIdCto pFeatureId, final FeatureStatusEto pFeatureStatus) {
        // Both values are stored as given, with no null checks.
        this.mFeatureIdCto = pFeatureId;
        this.mFeatureStatusEto = pFeatureStatus;
    }

    /**
     * @return mFeatureIdCto
     */
    public FeatureIdCto getFeatureIdCto() {
        return mFeatureIdCto;
    }

    /**
     * @return mFeatureStatusEto
     */
    public FeatureStatusEto getFeatureStatusEto() {
        return mFeatureStatusEto;
    }

    @Override
    public String toString() {
        // Prints both fields through their own toString, showing null for unset values.
        return "FeatureShortStatusTo [mFeatureIdCto=" + mFeatureIdCto + ", mFeatureStatusEto=" + mFeatureStatusEto + "]";
    }
   
}
