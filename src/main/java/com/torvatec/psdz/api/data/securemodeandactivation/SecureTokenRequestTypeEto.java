package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Kind of secure token request: tokens for given feature requests, the package of an order, the
newest package of the vehicle, or the newest package of one ECU.
 */
public enum SecureTokenRequestTypeEto {
	DIRECT,
	ORDER,
	VEHICLE,
	ECU;
}
