package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * What a secure token is bound to.
 */
public enum SfaLinkTypeEto {
	ECU_UID,
	VIN;
}
