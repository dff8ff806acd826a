/*
 * The four ways a secure feature activation TAL can be calculated.
 */
package com.torvatec.psdz.tal.facade;

public enum CalculationStrategy {
    BEFORE_CERTIFICATES, END_OF_LINE, UPDATE, UPDATE_WITHOUT_DELETE;
}
