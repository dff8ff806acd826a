package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * This enumeration describes the different types of SFA reset levels.
 */
public enum SfaResetLevelEto implements Comparable<SfaResetLevelEto>, Serializable {
    /**
     * Values are set explicitly, so reordering constants changes ordinal() but not
     * getNumericalValue().
     */
    ERASE( 0 ),

    REBUILD( 1 ),

    REFRESH( 2 );

    private int mNumericalValue;

    private SfaResetLevelEto( int pNumericalValue ) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }
}
