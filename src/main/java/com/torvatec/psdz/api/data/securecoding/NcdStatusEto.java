package com.torvatec.psdz.api.data.securecoding;

/**
 * What is known about the NCD of a CAFD/bootloader pair.
 */
public enum NcdStatusEto {
	SIGNED,
	UNSIGNED,
	NO_NCD,
	CPS_INVALID;
}
