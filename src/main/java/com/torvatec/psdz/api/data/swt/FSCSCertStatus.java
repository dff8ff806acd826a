package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;

/**
 * Status of the FSC certificate of an SWT application, as the ECU reports it by code. Two instances are equal when their codes are.
 */
public final class FSCSCertStatus implements Serializable {

	private static final long serialVersionUID = 1L;


	private static final FSCSCertStatus[] KNOWN = {};

	private final String mName;
	private final int mCode;

	private FSCSCertStatus(String pName, int pCode) {
		mName = pName;
		mCode = pCode;
	}

	/**
	 * @return the constant with this code; for a code without a constant a new instance named
	 *         after the code in hex, e.g. "0x1F"
	 */
	public static FSCSCertStatus valueOf(int pCode) {
		for (FSCSCertStatus known : KNOWN) {
			if (known.mCode == pCode) {
				return known;
			}
		}
		return new FSCSCertStatus(String.format("0x%02X", pCode), pCode);
	}

	public String getAsString() {
		return mName;
	}

	public int getStatus() {
		return mCode;
	}

	@Override
	public boolean equals(Object pObj) {
		return pObj instanceof FSCSCertStatus && (((FSCSCertStatus) pObj).mCode == mCode);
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
