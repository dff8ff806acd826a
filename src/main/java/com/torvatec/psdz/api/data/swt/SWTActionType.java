package com.torvatec.psdz.api.data.swt;

import java.io.Serializable;

/**
 * Action on an SWT application: store, update or upgrade its enabling, or deactivate it. Two instances are equal when their codes are.
 */
public final class SWTActionType implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final SWTActionType TYPE_ACTIVATE_STORE = new SWTActionType("TYPE_ACTIVATE_STORE", 1);
	public static final SWTActionType TYPE_ACTIVATE_UPDATE = new SWTActionType("TYPE_ACTIVATE_UPDATE", 2);
	public static final SWTActionType TYPE_ACTIVATE_UPGRADE = new SWTActionType("TYPE_ACTIVATE_UPGRADE", 3);
	public static final SWTActionType TYPE_DEACTIVATE = new SWTActionType("TYPE_DEACTIVATE", 4);

	private static final SWTActionType[] KNOWN = { TYPE_ACTIVATE_STORE, TYPE_ACTIVATE_UPDATE, TYPE_ACTIVATE_UPGRADE, TYPE_DEACTIVATE };

	private final String mName;
	private final int mCode;

	private SWTActionType(String pName, int pCode) {
		mName = pName;
		mCode = pCode;
	}

	/**
	 * @return the constant with this code; for a code without a constant a new instance named
	 *         after the code in hex, e.g. "0x1F"
	 */
	public static SWTActionType valueOf(int pCode) {
		for (SWTActionType known : KNOWN) {
			if (known.mCode == pCode) {
				return known;
			}
		}
		return new SWTActionType(String.format("0x%02X", pCode), pCode);
	}

	public String getAsString() {
		return mName;
	}

	public int getType() {
		return mCode;
	}

	@Override
	public boolean equals(Object pObj) {
		return pObj instanceof SWTActionType && (((SWTActionType) pObj).mCode == mCode);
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
