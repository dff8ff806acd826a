package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * The possible PSdZ functionality types.
 * 
 *
 */
public enum PSdZFunctionTypeEto implements Comparable<PSdZFunctionTypeEto>, Serializable {
	/** Secure Feature Activation */
	SFA("Secure Feature Activation"), //
	/** Vehicle Configuration Management */
	VCM("Vehicle Configuration Management"), //
	/** Certificate Management */
	CERT("Certificate Management"), //
	/** Secure ECU Modes */
	SEM("Secure ECU Modes"),
	/** Locking Configuration Switch */
	LCS("Locking Configuration Switch"),
	/** Secure Onboard Communication */
	SOC("Secure Onboard Communication");

	/**
	 * This is the readable label printed by PSdZOverallResultCto.toString. Declaration order fixes
	 * ordinal and compareTo.
	 */
	private final String mStringRepresentation;

	private PSdZFunctionTypeEto(String pString) {
		this.mStringRepresentation = pString;
	}

	public String getStringRepresentation() {
		return mStringRepresentation;
	}
}
