package com.torvatec.psdz.api.data.securecoding;

/**
 * Whether NCDs are signed by the backend: always, when needed, or never.
 */
public enum BackendSignatureEto {
	FORCE,
	ALLOW,
	MUST_NOT;
}
