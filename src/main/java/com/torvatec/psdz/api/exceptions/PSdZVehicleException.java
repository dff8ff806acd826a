/*
 * Exception type for vehicle behaviour the library did not expect, and the base of
 * PSdZVehicleResponseWrongException; its four constructors hand the error code, an optional
 * execution context, an optional cause and the message arguments unchanged to
 * PSdZRuntimeException.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * The vehicle does not behave as expected.
 */
public class PSdZVehicleException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZVehicleException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}

	public PSdZVehicleException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		super(pErrorCode, pCause, pArgs);
	}

	/**
	 * An ExecutionContext lets the error carry the category and the ECU concerned.
	 */
	public PSdZVehicleException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
	}

	public PSdZVehicleException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pCause, pArgs);
	}
}
