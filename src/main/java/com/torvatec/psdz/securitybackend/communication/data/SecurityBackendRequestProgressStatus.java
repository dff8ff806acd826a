/*
 * Progress of a request; new results start RUNNING, unknown ids report UNKNOWN_REQUEST_ID.
 */
package com.torvatec.psdz.securitybackend.communication.data;

public enum SecurityBackendRequestProgressStatus {
    ERROR, RUNNING, SUCCESS, UNKNOWN_REQUEST_ID;
}
