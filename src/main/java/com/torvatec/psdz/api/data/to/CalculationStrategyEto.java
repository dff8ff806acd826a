package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * Enum defines when a calculation has been run.
 * 
 */
public enum CalculationStrategyEto implements Comparable<CalculationStrategyEto>, Serializable {

    /**
     * Value is set when the calculation has been run before the certificates have been flashed.
     */BEFORE_CERTIFICATES(0),

    /**
     * Value is set when the calculation has been run after the certificates have been flashed.
     */AFTER_CERTIFICATES(1),

    /**
     * Value is set when the calculation has been run at the end of line.
     */END_OF_LINE(2),

    /**
     * Value is set when the calculation has been run with the update setting.
     */UPDATE(3),

    /**
     * Value is set when the calculation has been run with the update setting without deleting existing tokens.
     */
    UPDATE_WITHOUT_DELETE(4);

    /**
     * Fixed numbers 0 to 4, set per constant rather than taken from the ordinal. A new constant
     * needs its own unique number so that conversion stays unambiguous.
     */
    private final int mNumericalValue;

    /**
     * @param pNumericalValue
     *            Hard coded value, which is used to convert the enum into a numerical value
     */
    private CalculationStrategyEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * @return Unique numerical representation of the calculation strategy
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }

}
