package com.torvatec.esys.domain.kds.model;

/**
 * Result of the quick check of a key distribution data set.
 */
public enum KdsStatusEnum {

	SUCCESS("OK"),

	ERROR("Error"),

	PARTIAL_MASTER_OK_CLIENT_INVALID("Master OK, client invalid"),

	PARTIAL_MASTER_INVALID_CLIENT_OK("Master invalid, client OK"),

	PARTIAL_MASTER_INVALID_CLIENT_INVALID("Master invalid, client invalid");

	private final String status;

	private KdsStatusEnum(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
