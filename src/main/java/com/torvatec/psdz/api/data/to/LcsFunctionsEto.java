package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * Transfer enum containing possible LCS functions.
 *
 *
 */
public enum LcsFunctionsEto implements Comparable<LcsFunctionsEto>, Serializable {

	/**
	 * LCS function for release of a DME service pack.
	 */
	SERVICE_PACK,
	/**
	 * LCS function for SecOc Bypass.
	 */
	SEC_OC_BYPASS,
	/**
	 * Other LCS Functions.
	 */
	OTHER;
}
