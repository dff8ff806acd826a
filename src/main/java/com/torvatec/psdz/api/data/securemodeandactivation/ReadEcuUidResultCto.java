/*
 * Holds what reading unique ids from ECUs gave: a map from each ECU identifier to its id, and a
 * set of failure responses. Both are stored and returned by reference, and equals and hashCode use
 * both.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Unique ids read from the ECUs, and the ECUs that could not be read.
 */
public class ReadEcuUidResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<ECUIdentifierCto, EcuUidCto> mEcuUids;
	private final Set<EcuFailureResponseCto> mFailureResponse;

	public ReadEcuUidResultCto(Map<ECUIdentifierCto, EcuUidCto> pEcuUids, Set<EcuFailureResponseCto> pFailureResponse) {
		mEcuUids = pEcuUids;
		mFailureResponse = pFailureResponse;
	}

	public Map<ECUIdentifierCto, EcuUidCto> getEcuUids() {
		return mEcuUids;
	}

	public Set<EcuFailureResponseCto> getFailureResponse() {
		return mFailureResponse;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		ReadEcuUidResultCto other = (ReadEcuUidResultCto) pObj;
		// Map equality compares entries regardless of order, using the equals of ECUIdentifierCto
		// and EcuUidCto. An ECU listed with a different id makes two results unequal.
		return Objects.equals(mEcuUids, other.mEcuUids)
				&& Objects.equals(mFailureResponse, other.mFailureResponse);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcuUids, mFailureResponse);
	}

	@Override
	public String toString() {
		return "ReadEcuUidResultCto [" + "mEcuUids=" + mEcuUids + ", mFailureResponse=" + mFailureResponse + "]";
	}
}
