/*
 * Carries one secure token for one feature of one ECU: the ECU, the feature id, a token id and the
 * token in serialized string form. All four fields are final and there are no setters. Two tokens
 * are equal only when all four values are equal, nulls included, so instances can serve as set
 * members or map keys as long as the referenced objects keep their own equality stable.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Objects;

/**
 * A secure token for a feature of an ECU, in serialized form.
 */
public class SecureTokenEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ECUIdentifierCto mEcuIdentifier;
	private final FeatureIdCto mFeatureId;
	private final String mTokenId;
	private final String mSerializedSecureToken;

	public SecureTokenEto(ECUIdentifierCto pEcuIdentifier, FeatureIdCto pFeatureId, String pTokenId, String pSerializedSecureToken) {
		mEcuIdentifier = pEcuIdentifier;
		mFeatureId = pFeatureId;
		mTokenId = pTokenId;
		mSerializedSecureToken = pSerializedSecureToken;
	}

	public ECUIdentifierCto getEcuIdentifier() {
		return mEcuIdentifier;
	}

	public FeatureIdCto getFeatureId() {
		return mFeatureId;
	}

	public String getTokenId() {
		return mTokenId;
	}

	public String getSerializedSecureToken() {
		return mSerializedSecureToken;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecureTokenEto other = (SecureTokenEto) pObj;
		return Objects.equals(mEcuIdentifier, other.mEcuIdentifier)
				&& Objects.equals(mFeatureId, other.mFeatureId)
				&& Objects.equals(mTokenId, other.mTokenId)
				&& Objects.equals(mSerializedSecureToken, other.mSerializedSecureToken);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcuIdentifier, mFeatureId, mTokenId, mSerializedSecureToken);
	}

	@Override
	public String toString() {
		// Every field goes into the string, including the full serialized token text.
		return "SecureTokenEto [" + "mEcuIdentifier=" + mEcuIdentifier + ", mFeatureId=" + mFeatureId + ", mTokenId=" + mTokenId + ", mSerializedSecureToken=" + mSerializedSecureToken + "]";
	}
}
