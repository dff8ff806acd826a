package com.torvatec.psdz.api.data.certificate;

/**
 * Status of a certificate, binding or keypack as the ECU's security check reports it.
 */
public enum EcuSecCheckingStatusEto {
	OK,
	UNCHECKED,
	MALFORMED,
	EMPTY,
	INCOMPLETE,
	SECURITY_ERROR,
	WRONG_VIN17,
	CHECK_STILL_RUNNING,
	ISSUER_CERT_ERROR,
	WRONG_ECU_UID,
	DECRYPTION_ERROR,
	OWN_CERT_NOT_PRESENT,
	OUTDATED,
	OTHER,
	UNDEFINED;
}
