package com.torvatec.psdz.api.exceptions.context;

/**
 * Area of the library in which a message arose.
 */
public enum ContextCategory {
	UNDEFINED,
	SETUP,
	DATA,
	TAL,
	VEHICLE,
	VCM,
	SECURITY
}
