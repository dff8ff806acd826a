package com.torvatec.esys.domain.kds.model;

/**
 * Features of the secure tokens that change the key distribution pairings.
 */
public enum KdsFeatureIdConstants {

	REMOVE_CLIENT_PAIRING(0x000B01L),

	RE_PAIRING(0x000B02L),

	REMOVE_MASTER_PAIRING(0x000B03L);

	private final long value;

	private KdsFeatureIdConstants(long value) {
		this.value = value;
	}

	public long getLong() {
		return value;
	}
}
