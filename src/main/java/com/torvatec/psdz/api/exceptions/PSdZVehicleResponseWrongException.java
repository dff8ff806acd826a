package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * The vehicle answered, but the answer is not valid.
 */
public class PSdZVehicleResponseWrongException extends PSdZVehicleException {

	private static final long serialVersionUID = 1L;

	public PSdZVehicleResponseWrongException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}
}
