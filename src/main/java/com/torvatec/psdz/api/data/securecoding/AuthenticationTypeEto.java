package com.torvatec.psdz.api.data.securecoding;

/**
 * How the tester authenticates at the secure coding backends.
 */
public enum AuthenticationTypeEto {
	SSL,
	BASIC,
	UNKNOWN;
}
