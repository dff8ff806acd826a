/*
 * Bean answering a request to start ECU security checks: a map from ECU identifier to an Integer
 * maximum waiting time, and a set of ECUs whose check could not be started, each with a cause.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Answer to starting the ECU security checks: per ECU the longest time the check takes, and the ECUs
 * where the check could not be started.
 */
public class RequestEcuSecCheckingResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each ECU appears at most once as a key; the Integer values can be null as map entries, and
	 * no unit for the time is stated here.
	 */
	private Map<ECUIdentifierCto, Integer> mEcuSecCheckingMaxWaitingTimes;
	private Set<EcuFailureResponseCto> mFailedEcus;

	public RequestEcuSecCheckingResultCto() {
	}

	public Map<ECUIdentifierCto, Integer> getEcuSecCheckingMaxWaitingTimes() {
		return mEcuSecCheckingMaxWaitingTimes;
	}

	public void setEcuSecCheckingMaxWaitingTimes(Map<ECUIdentifierCto, Integer> pEcuSecCheckingMaxWaitingTimes) {
		mEcuSecCheckingMaxWaitingTimes = pEcuSecCheckingMaxWaitingTimes;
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
		RequestEcuSecCheckingResultCto other = (RequestEcuSecCheckingResultCto) pObj;
		// Map equality compares keys and values, so the same ECUs with one different waiting time
		// are unequal.
		return Objects.equals(mEcuSecCheckingMaxWaitingTimes, other.mEcuSecCheckingMaxWaitingTimes)
				&& Objects.equals(mFailedEcus, other.mFailedEcus);
	}

	@Override
	public int hashCode() {
		// Hashes the same map and set that equals compares.
		return Objects.hash(mEcuSecCheckingMaxWaitingTimes, mFailedEcus);
	}

	@Override
	public String toString() {
		return "RequestEcuSecCheckingResultCto [" + "mEcuSecCheckingMaxWaitingTimes=" + mEcuSecCheckingMaxWaitingTimes + ", mFailedEcus=" + mFailedEcus + "]";
	}
}
