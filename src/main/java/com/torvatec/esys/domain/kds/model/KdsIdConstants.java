package com.torvatec.esys.domain.kds.model;

/**
 * Identifiers of the key distribution (KDS) data sets.
 */
public enum KdsIdConstants {

	/** The master's own key. */
	FF10_MASTER(0xFF10),

	/** The clients and their pairing with the master. */
	FF11_CLIENTS(0xFF11),

	/** The components paired with the master. */
	FF12_MASTER_COMPONENT_LIST(0xFF12);

	private final int value;

	private KdsIdConstants(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
