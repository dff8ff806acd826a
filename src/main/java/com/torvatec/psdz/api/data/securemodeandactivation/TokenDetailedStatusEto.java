package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Status of the calculation of one secure token.
 */
public enum TokenDetailedStatusEto {
	OK,
	ERROR,
	FEATURE_ID_UNKNOWN,
	ECU_UID_MISSING,
	VIN_MISMATCH,
	NOT_ALLOWED,
	UNKNOWN;
}
