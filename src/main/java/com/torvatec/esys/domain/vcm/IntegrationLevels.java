/*
 * Immutable value of three integration level strings, any of which may be null. Equality and hash
 * code cover all three, so two instances read at different times compare equal when no level
 * changed.
 */
package com.torvatec.esys.domain.vcm;

import java.util.Objects;

/**
 * The three integration levels (I-Stufen) kept in the VCM: shipment, last and current.
 */
public final class IntegrationLevels {

	private final String shipment;

	private final String last;

	private final String current;

	public IntegrationLevels(String shipment, String last, String current) {
		this.shipment = shipment;
		this.last = last;
		this.current = current;
	}

	public String getShipment() {
		return shipment;
	}

	public String getLast() {
		return last;
	}

	public String getCurrent() {
		return current;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IntegrationLevels)) {
			return false;
		}
		IntegrationLevels other = (IntegrationLevels) obj;
		// Objects.equals counts two nulls as equal, so levels missing in the same places still
		// match.
		return Objects.equals(shipment, other.shipment) && Objects.equals(last, other.last) && Objects.equals(current, other.current);
	}

	@Override
	public int hashCode() {
		return Objects.hash(shipment, last, current);
	}

	@Override
	public String toString() {
		return "shipment=" + shipment + ", last=" + last + ", current=" + current;
	}
}
