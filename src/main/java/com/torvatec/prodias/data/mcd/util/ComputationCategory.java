package com.torvatec.prodias.data.mcd.util;

/**
 * How a coded value is converted to its physical value.
 */
public enum ComputationCategory {
    IDENTICAL,
    LINEAR,
    SCALE_LINEAR,
    TEXTTABLE,
    TAB_INTP,
    RAT_FUNC
}
