package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * This enumeration describes the different types of status request features.
 *
 * <p>
 * {@link #ALL_FEATURES} States that all features are included in the status request.
 * </p>
 *
 * <p>
 * {@link #SYSTEM_FEATURES} States that only the system features are included in the status request.
 * </p>
 *
 * <p>
 * {@link #APPLICATION_FEATURES} States that only the application features are included in the status request.
 * </p>
 *
 */
public enum StatusRequestFeatureTypeEto implements Comparable<StatusRequestFeatureTypeEto>, Serializable {
    /**
     * Values are explicit and match declaration order 0 to 2. Reordering constants changes
     * ordinal() but not getNumericalValue(), which callers should use instead of ordinal().
     */
    ALL_FEATURES( 0 ), SYSTEM_FEATURES( 1 ), APPLICATION_FEATURES( 2 );

    private int mNumericalValue;

    private StatusRequestFeatureTypeEto( int pNumericalValue ) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }
}
