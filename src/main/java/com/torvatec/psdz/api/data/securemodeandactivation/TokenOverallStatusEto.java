package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Overall status of a secure token calculation. DETAILED means the detailed statuses tell more.
 */
public enum TokenOverallStatusEto {
	OK,
	DETAILED,
	EMPTY,
	ERROR,
	MALFORMED,
	UNKNOWN_VERSION,
	OTHER_ERROR;
}
