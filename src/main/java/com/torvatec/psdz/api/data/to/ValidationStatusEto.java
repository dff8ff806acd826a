/*
 * Lists validation outcomes, each tied to a fixed numeric code from 0 to 10, with E_OTHER set
 * apart at 255. getNumericalValue returns that code, not the ordinal, which for E_OTHER is 11.
 */
package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

public enum ValidationStatusEto implements Comparable<ValidationStatusEto>, Serializable {
    E_OK( 0 ), E_UNCHECKED( 1 ), E_MALFORMED( 2 ), E_EMPTY( 3 ), E_ERROR( 4 ), E_SECURITY_ERROR( 5 ), E_WRONG_LINKTOID(
            6 ), E_CHECK_RUNNING( 7 ), E_TIMESTAMP( 8 ), E_VERSION( 9 ), E_FEATUREID( 10 ), E_OTHER( 255 );

    private final int mNumericalValue;

    private ValidationStatusEto( int pNumericalValue ) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }
}
