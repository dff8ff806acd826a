package com.torvatec.psdz.api.data.securecoding;

/**
 * Whether an NCD that exists already is used (ALLOW) or calculated again (FORCE).
 */
public enum NcdRecalculationEto {
	ALLOW,
	FORCE;
}
