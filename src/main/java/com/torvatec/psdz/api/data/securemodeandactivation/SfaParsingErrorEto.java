package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Errors found when a secure token or feature set is parsed.
 */
public enum SfaParsingErrorEto {
	INVALID_FORMAT,
	INVALID_SIGNATURE,
	INVALID_FEATURE_ID,
	INVALID_LINK,
	UNKNOWN;
}
