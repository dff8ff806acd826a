package com.torvatec.esys.domain.svt.sfa;

import java.util.Objects;

/**
 * A feature of an ECU as shown in the SFA tree: feature id (hex text "0x000123") and the last
 * status read for it.
 */
public class FeatureId implements Comparable<FeatureId> {

	private final long value;

	private String status;

	public FeatureId(long value) {
		this(value, null);
	}

	public FeatureId(long value, String status) {
		this.value = value;
		this.status = status;
	}

	/**
	 * @return the id as hex text, e.g. "0x000123"
	 */
	public String getFeatureId() {
		return String.format("0x%06X", value);
	}

	public long getValue() {
		return value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int compareTo(FeatureId o) {
		return Long.compare(value, o.value);
	}

	/**
	 * Features are the same when their ids are; the status is not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof FeatureId && ((FeatureId) obj).value == value;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return status == null ? getFeatureId() : getFeatureId() + " (" + status + ")";
	}
}
