package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.caf.NCD;

/**
 * What is known about the NCD of a CAFD/bootloader pair.
 */
public enum NcdStatus {
	/** An NCD exists and carries a signature. */
	SIGNED,
	/** An NCD exists but is not signed. */
	UNSIGNED,
	/** No NCD exists. */
	NO_NCD,
	/** An NCD exists, but its coding proof stamp does not fit the vehicle. */
	CPS_INVALID;

	/**
	 * @return NO_NCD for null, else SIGNED or UNSIGNED
	 */
	public static NcdStatus valueOf(NCD pNcd) {
		if (pNcd == null) {
			return NO_NCD;
		}
		return pNcd.isSigned() ? SIGNED : UNSIGNED;
	}
}
