/*
 * Seven overall token status values, from OK and DETAILED to several error kinds.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum TokenOverallStatus {
    OK, DETAILED, EMPTY, ERROR, MALFORMED, UNKNOWN_VERSION, OTHER_ERROR;
}
