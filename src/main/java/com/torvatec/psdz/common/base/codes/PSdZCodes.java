package com.torvatec.psdz.common.base.codes;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a library code by its id over all code enums.
 */
public final class PSdZCodes {

	private static final Map<Integer, PSdZCode> CODES = new HashMap<>();

	static {
		for (PSdZCode code : PSdZErrorCodes.values()) {
			CODES.put(code.getId(), code);
		}
		for (PSdZCode code : PSdZEventCodes.values()) {
			CODES.put(code.getId(), code);
		}
	}

	private PSdZCodes() {
	}

	/**
	 * @return the code with this id, or {@link PSdZErrorCodes#UNKNOWN_PSDZ_CODE} if there is none
	 */
	public static PSdZCode getPSdZCode(int pId) {
		PSdZCode code = CODES.get(pId);
		return code != null ? code : PSdZErrorCodes.UNKNOWN_PSDZ_CODE;
	}
}
