/*
 * Pairs the LCS values read from ECUs with the failure responses of ECUs that could not be read.
 * Both are sets that are stored and returned as given, without copies.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.Set;

/**
 * Transfer object with the result for reading LCS values
 * 
 *
 */
public class ReadLcsResultCto {
	private final Set<EcuLcsValueCto> mEcuLcsValues;
	private final Set<EcuFailureResponseCto> mFailures;

	/**
	 * Either set may be null. Nothing here substitutes an empty set, unlike the one-argument
	 * constructor of the long-status result.
	 */
	public ReadLcsResultCto(Set<EcuLcsValueCto> pEcuLcsValues, Set<EcuFailureResponseCto> pFailures) {
		super();
		this.mEcuLcsValues = pEcuLcsValues;
		this.mFailures = pFailures;
	}

	public Set<EcuLcsValueCto> getEcuLcsValues() {
		return mEcuLcsValues;
	}

	public Set<EcuFailureResponseCto> getFailures() {
		return mFailures;
	}
}
