/*
 * Immutable, serializable carrier that pairs a feature id and a diagnostic address with that
 * feature's status and validation status. The constructor sets all four values once and the
 * getters read them back. The string form dereferences every field, so a null constructor argument
 * makes toString throw NullPointerException.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.Serializable;

/**
 * Transfer object that represents the status information of a feature. 
 *
 */
public class FeatureStatusTo implements Serializable {

	private final FeatureIdCto mFeatureId;
	private final DiagAddressCto mDiagAddress;
	private final FeatureStatusEto mFeatureStatus;
	private final ValidationStatusEto mValidationStatus;

	public FeatureStatusTo(FeatureIdCto pFeatureId, DiagAddressCto pDiagAddress, FeatureStatusEto pFeatureStatus,
		ValidationStatusEto pValidationStatus) {
		this.mFeatureId = pFeatureId;
		this.mDiagAddress = pDiagAddress;
		this.mFeatureStatus = pFeatureStatus;
		this.mValidationStatus = pValidationStatus;
	}

	public FeatureIdCto getFeatureId() {
		return mFeatureId;
	}

	public DiagAddressCto getDiagAddress() {
		return mDiagAddress;
	}

	public FeatureStatusEto getFeatureStatus() {
		return mFeatureStatus;
	}

	public ValidationStatusEto getValidationStatus() {
		return mValidationStatus;
	}
	
	@Override
	public String toString() {
		// Shows the address as its integer offset and the feature id as hex, using the field
		// types' own accessors, and shows both enums by constant name.
		return "FeatureStatusTo [mDiagAddress=" + mDiagAddress.getOffsetAsInt() + ", mFeatureId=" + mFeatureId.getAsHexString()
			+ ", mFeatureStatus=" + mFeatureStatus.name() + ", mValidationStatus=" + mValidationStatus.name() + "]";
	}	
}
