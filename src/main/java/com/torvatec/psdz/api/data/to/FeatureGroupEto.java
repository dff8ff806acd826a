package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * Enum represents the different feature groups.
 * 
 */
public enum FeatureGroupEto implements Comparable<FeatureGroupEto>, Serializable {

    /**
     * Value is set when the category {@code PLANT_SYSTEM_FEATURES} has been set.
     */
    PLANT_SYSTEM_FEATURES(0),
    /**
     * Value is set when the category {@code VEHICLE_SYSTEM_FEATURES} has been set.
     */
    VEHICLE_SYSTEM_FEATURES(1),
    /**
     * Value is set when the category {@code CUSTOMER_FEATURES} has been set.
     */
    CUSTOMER_FEATURES(2);
    
    /**
     * The numbers 0 to 2 match the declaration order today. Convert with getNumericalValue, not
     * the ordinal, so that reordering stays harmless.
     */
    private final int mNumericalValue;

    /**
     * @param pNumericalValue
     *            Hard coded value, which is used to convert the enum into a numerical value
     */
    private FeatureGroupEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * @return Unique numerical representation of the FeatureGroup.
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }
}
