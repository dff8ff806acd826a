package com.torvatec.swt.fstool.core;

import java.util.Arrays;

/**
 * An enabling code (FSC) for an SWT application in its encoded form, as read from an FSC file
 * and sent to the ECU unchanged.
 */
public class Fsc {

	private final byte[] encoded;

	public Fsc(final byte[] encoded) {
		if (encoded == null) {
			throw new IllegalArgumentException("FSC data must not be null");
		}
		this.encoded = encoded.clone();
	}

	/**
	 * @return a copy of the encoded FSC
	 */
	public byte[] getEncoded() {
		return encoded.clone();
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Fsc && Arrays.equals(encoded, ((Fsc) obj).encoded);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(encoded);
	}

	@Override
	public String toString() {
		return "Fsc [" + encoded.length + " bytes]";
	}
}
