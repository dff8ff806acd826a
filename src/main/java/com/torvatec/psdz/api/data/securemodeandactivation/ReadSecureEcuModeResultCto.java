/*
 * Holds the result of reading ECU security modes: a map from each ECU that answered to its mode,
 * and a set of failure responses. The constructor stores both collections as given, and the
 * getters hand back the same objects. Later changes by any holder therefore show up here, in
 * equals and in hashCode.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Security modes read from the ECUs, and the ECUs that could not be read.
 */
public class ReadSecureEcuModeResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<ECUIdentifierCto, SecureEcuModeEto> mSecureEcuModes;
	private final Set<EcuFailureResponseCto> mFailureResponse;

	/**
	 * Either argument may be null; equals, hashCode and toString all tolerate null fields through
	 * Objects and string concatenation.
	 */
	public ReadSecureEcuModeResultCto(Map<ECUIdentifierCto, SecureEcuModeEto> pSecureEcuModes, Set<EcuFailureResponseCto> pFailureResponse) {
		mSecureEcuModes = pSecureEcuModes;
		mFailureResponse = pFailureResponse;
	}

	public Map<ECUIdentifierCto, SecureEcuModeEto> getSecureEcuModes() {
		return mSecureEcuModes;
	}

	public Set<EcuFailureResponseCto> getFailureResponse() {
		return mFailureResponse;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// This checks getClass rather than using instanceof, so an instance of a subclass never
		// equals an instance of this class.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		ReadSecureEcuModeResultCto other = (ReadSecureEcuModeResultCto) pObj;
		return Objects.equals(mSecureEcuModes, other.mSecureEcuModes)
				&& Objects.equals(mFailureResponse, other.mFailureResponse);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mSecureEcuModes, mFailureResponse);
	}

	@Override
	public String toString() {
		return "ReadSecureEcuModeResultCto [" + "mSecureEcuModes=" + mSecureEcuModes + ", mFailureResponse=" + mFailureResponse + "]";
	}
}
