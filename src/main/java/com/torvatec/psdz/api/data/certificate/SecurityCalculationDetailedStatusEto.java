package com.torvatec.psdz.api.data.certificate;

/**
 * Status of one role or key id in a certificate calculation of the backend.
 */
public enum SecurityCalculationDetailedStatusEto {
	OK,
	MALFORMED,
	ERROR,
	CA_ERROR,
	CERT_DENIED,
	CNAME_DENIED,
	CNAME_MISSING,
	ECU_DENIED,
	ECU_NAME_DENIED,
	ECU_NAME_MISSING,
	ECU_UID_DENIED,
	ECU_UID_FORMAT,
	ECU_UID_MISMATCH,
	ECU_UID_MISSING,
	KEYID_DENIED,
	KEYID_UNKNOWN;
}
