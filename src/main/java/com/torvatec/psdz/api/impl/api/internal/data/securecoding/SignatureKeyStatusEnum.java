package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

/**
 * State of the signature key of a bootloader.
 */
public enum SignatureKeyStatusEnum {
	VALID,
	EMPTY,
	NOT_EXISTING
}
