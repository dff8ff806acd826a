package com.torvatec.esys.domain.sfa;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;

/**
 * Secure ECU modes that can be switched by a secure token. Each mode is a feature of its own.
 */
public enum EcuMode {

	ENGINEERING(0x0000A1L, "Engineering"),

	PLANT(0x0000A2L, "Plant"),

	FIELD(0x0000A3L, "Field");

	private final long featureId;

	private final String shortString;

	private EcuMode(long featureId, String shortString) {
		this.featureId = featureId;
		this.shortString = shortString;
	}

	public long getFeatureId() {
		return featureId;
	}

	public FeatureIdCto toFeatureIdCto() {
		return new FeatureIdCto(featureId);
	}

	/**
	 * @return the mode as used in file names
	 */
	public String toShortString() {
		return shortString;
	}

	/**
	 * @return the mode of the feature id, or null if it is no mode feature
	 */
	public static EcuMode fromFeatureId(long pFeatureId) {
		for (EcuMode mode : values()) {
			if (mode.featureId == pFeatureId) {
				return mode;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return shortString + " Mode";
	}
}
