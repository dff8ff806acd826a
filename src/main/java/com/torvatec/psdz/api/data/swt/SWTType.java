package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;

/**
 * Type of an SWT application, as the ECU reports it by code. Two instances are equal when their codes are.
 */
public final class SWTType implements Serializable {

	private static final long serialVersionUID = 1L;


	private static final SWTType[] KNOWN = {};

	private final String mName;
	private final int mCode;

	private SWTType(String pName, int pCode) {
		mName = pName;
		mCode = pCode;
	}

	/**
	 * @return the constant with this code; for a code without a constant a new instance named
	 *         after the code in hex, e.g. "0x1F"
	 */
	public static SWTType valueOf(int pCode) {
		for (SWTType known : KNOWN) {
			if (known.mCode == pCode) {
				return known;
			}
		}
		return new SWTType(String.format("0x%02X", pCode), pCode);
	}

	public String getAsString() {
		return mName;
	}

	public int getType() {
		return mCode;
	}

	@Override
	public boolean equals(Object pObj) {
		return pObj instanceof SWTType && (((SWTType) pObj).mCode == mCode);
	}

	@Override
	public int hashCode() {
		return mCode;
	}

	@Override
	public String toString() {
		return mName;
	}
}
