/*
 * Bean for reading the SecOC counter of one ECU, holding the ECU, the counter as a long and a set
 * of failures.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * The SecOC counter read from an ECU, or the failure.
 */
public class GetSecOcCounterCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private ECUIdentifierCto mEcu;
	/**
	 * Starts at 0, which is also a possible counter value; the failures set shows whether the read
	 * failed.
	 */
	private long mSecOcCounter;
	private Set<EcuFailureResponseCto> mFailures;

	public GetSecOcCounterCto() {
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public void setEcu(ECUIdentifierCto pEcu) {
		mEcu = pEcu;
	}

	public long getSecOcCounter() {
		return mSecOcCounter;
	}

	public void setSecOcCounter(long pSecOcCounter) {
		mSecOcCounter = pSecOcCounter;
	}

	public Set<EcuFailureResponseCto> getFailures() {
		return mFailures;
	}

	public void setFailures(Set<EcuFailureResponseCto> pFailures) {
		mFailures = pFailures;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		GetSecOcCounterCto other = (GetSecOcCounterCto) pObj;
		// The counter compares with ==, the ECU and failures through Objects.equals.
		return Objects.equals(mEcu, other.mEcu)
				&& mSecOcCounter == other.mSecOcCounter
				&& Objects.equals(mFailures, other.mFailures);
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes the long counter, so its Long hash is combined with the hashes of the
		// other two fields.
		return Objects.hash(mEcu, mSecOcCounter, mFailures);
	}

	@Override
	public String toString() {
		return "GetSecOcCounterCto [" + "mEcu=" + mEcu + ", mSecOcCounter=" + mSecOcCounter + ", mFailures=" + mFailures + "]";
	}
}
