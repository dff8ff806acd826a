/*
 * Seven detailed token status values: OK, ERROR, UNKNOWN and four named error cases.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum TokenDetailedStatus {
    OK, ERROR, FEATURE_ID_UNKNOWN, ECU_UID_MISSING, VIN_MISMATCH, NOT_ALLOWED, UNKNOWN;
}
