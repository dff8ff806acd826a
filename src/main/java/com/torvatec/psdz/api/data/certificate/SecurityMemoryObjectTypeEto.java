package com.torvatec.psdz.api.data.certificate;

/**
 * Kinds of objects in the security memory of an ECU.
 */
public enum SecurityMemoryObjectTypeEto {
	CERTIFICATE,
	BINDING,
	OTHER_BINDING,
	ONLINE_CERTIFICATES_ECU,
	ONLINE_BINDINGS_ECU,
	SEC_OC_KEYLIST;
}
