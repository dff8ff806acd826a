package com.torvatec.psdz.api.data.certificate;

/**
 * Overall status of a certificate calculation of the backend. DETAILED means the role and key id statuses tell more.
 */
public enum SecurityCalculationOverallStatusEto {
	OK,
	DETAILED,
	EMPTY,
	ERROR,
	CONFLICT,
	MALFORMED,
	WRONG_FORMAT,
	UNKNOWN_VERSION,
	VIN_MALFORMED,
	INVALID_SIGNATURE,
	INVALID_ECU_TYPE_CERTS,
	INVALID_FAT_REQUEST,
	REQUEST_NOT_ON_CERT_STORE,
	OTHER_ERROR;
}
