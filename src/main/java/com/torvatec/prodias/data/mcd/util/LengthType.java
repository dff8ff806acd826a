package com.torvatec.prodias.data.mcd.util;

/**
 * How the length of a coded value is determined.
 */
public enum LengthType {
    STANDARD_LENGTH,
    MIN_MAX_LENGTH,
    LEADING_LENGTH_INFO,
    PARAM_LENGTH_INFO;

    /**
     * Values have the fixed length of their type unless stated otherwise.
     */
    public static LengthType getDefault() {
        return STANDARD_LENGTH;
    }
}
