package com.torvatec.psdz.api.data.securecoding;

/**
 * Whether NCDs are calculated by the backend: always, when needed, or never.
 */
public enum BackendNcdCalculationEto {
	FORCE,
	ALLOW,
	MUST_NOT;
}
