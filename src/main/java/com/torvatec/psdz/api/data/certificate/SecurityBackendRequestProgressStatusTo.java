package com.torvatec.psdz.api.data.certificate;

/**
 * Progress of a request to a security backend.
 */
public enum SecurityBackendRequestProgressStatusTo {
	RUNNING,
	SUCCESS,
	ERROR,
	UNKNOWN_REQUEST_ID;
}
