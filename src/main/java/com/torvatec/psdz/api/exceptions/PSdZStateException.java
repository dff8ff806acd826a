/*
 * Raised when the library or its data is in a state that rules out the operation;
 * PSdZMCDErrorException throws it when an error description holds no error code. Every constructor
 * forwards unchanged to PSdZRuntimeException.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * The library or its data is in a state that does not allow the operation.
 */
public class PSdZStateException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZStateException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}

	public PSdZStateException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		super(pErrorCode, pCause, pArgs);
	}

	public PSdZStateException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
	}

	/**
	 * The fullest overload, carrying both context and cause.
	 */
	public PSdZStateException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pCause, pArgs);
	}
}
