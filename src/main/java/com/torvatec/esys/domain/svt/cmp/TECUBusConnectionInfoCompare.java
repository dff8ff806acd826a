/*
 * Wraps one bus connection with its presence flags. EcuIdentifierCompare creates one for each
 * distinct bus text. Nothing in this class sets the differing flag, so an entry present on both
 * sides reports isBoth.
 */
package com.torvatec.esys.domain.svt.cmp;

import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;

/**
 * A bus connection of an ECU in the SVT comparison.
 */
public class TECUBusConnectionInfoCompare extends AbstractCompare {

	private final TECUBusConnectionInfo busConnectionInfo;

	public TECUBusConnectionInfoCompare(TECUBusConnectionInfo busConnectionInfo, boolean inActual, boolean inTarget) {
		super(inActual, inTarget);
		this.busConnectionInfo = busConnectionInfo;
	}

	public TECUBusConnectionInfo getBusConnectionInfo() {
		return busConnectionInfo;
	}

	@Override
	public String toString() {
		// The same text also serves as the key by which EcuIdentifierCompare matches actual and
		// target buses.
		return String.valueOf(busConnectionInfo);
	}
}
