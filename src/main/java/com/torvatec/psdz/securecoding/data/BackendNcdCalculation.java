/*
 * Settings read by SecureCodingDecisionsBF: FORCE blocks local calculation, MUST_NOT blocks online
 * calculation.
 */
package com.torvatec.psdz.securecoding.data;

public enum BackendNcdCalculation {
    ALLOW, FORCE, MUST_NOT;
}
