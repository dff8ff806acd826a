package com.torvatec.psdz.api.data.certificate;

/**
 * Criteria by which a list of ECUs can be filtered, each one a capability read from the SVT.
 */
public enum EcuFilterTypeEto {
	CERTENABLED,
	SECOC,
	SFA,
	IS_CERT_ENABLED,
	IS_CERT_2018,
	IS_CERT_2021,
	IPSEC_ENABLED,
	LCS_SERVICE_PACK_SUPPORTED,
	LCS_SYSTEM_TIME_SWITCH_SUPPORTED,
	ECU_AUTH_ENABLED;
}
