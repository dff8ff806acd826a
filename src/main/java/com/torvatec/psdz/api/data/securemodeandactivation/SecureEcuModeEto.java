package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Security mode of an ECU.
 */
public enum SecureEcuModeEto {
	PLANT,
	FIELD,
	ENGINEERING;
}
