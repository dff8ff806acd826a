/*
 * Per-ECU outcome codes stored in the status map of EcuAuthResult.
 */
package com.torvatec.psdz.certificate.management.data;

public enum EcuAuthStatusCode {
    ERROR, FORBIDDEN, INVALID, OK, OPERATION_ALREADY_RUNNING;
}
