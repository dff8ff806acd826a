/*
 * Two settings, ALLOW and FORCE; unlike the backend settings, there is no MUST_NOT.
 */
package com.torvatec.psdz.securecoding.data;

public enum NcdRecalculation {
    ALLOW, FORCE;
}
