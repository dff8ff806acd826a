package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * The {@code FeatureStatusEto} enum represents the different feature status.
 * 
 */
public enum FeatureStatusEto implements Comparable<FeatureStatusEto>, Serializable {
    /**
     * Value is set when the feature has been initially disabled.
     */
    INITIAL_DISABLED(0),
    /**
     * Value is set when the feature has been enabled.
     */
    ENABLED(1),
    /**
     * Value is set when the feature has been disabled.
     */
    DISABLED(2),
    /**
     * Value is set when the enabled feature is expired.
     */
    EXPIRED(3),
    /**
     * Value is set when the feature is not valid.
     */
    INVALID(255);

    /**
     * INVALID uses 255, leaving a gap after 3, so the ordinal cannot stand in for the number. The
     * field is assigned only in the constructor.
     */
    private int mNumericalValue;

    /**
     * @param pNumericalValue
     *            Hard coded value, which is used to convert the enum into a numerical value
     */
    private FeatureStatusEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * @return Unique numerical representation of the FeatureStatus.
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }

}
