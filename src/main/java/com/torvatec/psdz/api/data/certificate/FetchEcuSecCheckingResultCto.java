/*
 * Bean splitting the outcome of fetching ECU security checks into a set of per-ECU responses and a
 * set of ECUs that failed, each with its cause; both sets start null.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Results of the ECU security checks, and the ECUs for which no result could be fetched.
 */
public class FetchEcuSecCheckingResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each response carries its own ECU identifier, so a result for one ECU is found by scanning
	 * the set, not by key.
	 */
	private Set<EcuSecCheckingResponseEto> mResults;
	private Set<EcuFailureResponseCto> mFailedEcus;

	public FetchEcuSecCheckingResultCto() {
	}

	public Set<EcuSecCheckingResponseEto> getResults() {
		return mResults;
	}

	public void setResults(Set<EcuSecCheckingResponseEto> pResults) {
		mResults = pResults;
	}

	public Set<EcuFailureResponseCto> getFailedEcus() {
		return mFailedEcus;
	}

	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		mFailedEcus = pFailedEcus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		FetchEcuSecCheckingResultCto other = (FetchEcuSecCheckingResultCto) pObj;
		// Equality compares both sets by content; a null set differs from an empty one.
		return Objects.equals(mResults, other.mResults)
				&& Objects.equals(mFailedEcus, other.mFailedEcus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mResults, mFailedEcus);
	}

	@Override
	public String toString() {
		return "FetchEcuSecCheckingResultCto [" + "mResults=" + mResults + ", mFailedEcus=" + mFailedEcus + "]";
	}
}
