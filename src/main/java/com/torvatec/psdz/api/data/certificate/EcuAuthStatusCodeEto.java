package com.torvatec.psdz.api.data.certificate;

/**
 * Result of switching ECU authentication for one ECU.
 */
public enum EcuAuthStatusCodeEto {
	OK,
	INVALID,
	FORBIDDEN,
	OPERATION_ALREADY_RUNNING,
	ERROR;
}
