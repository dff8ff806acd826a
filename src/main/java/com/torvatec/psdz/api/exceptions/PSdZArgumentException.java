/*
 * Raised for an invalid argument given to the library. Each constructor passes its values
 * unchanged to the matching PSdZRuntimeException constructor, which builds the message from the
 * error code's text and arguments.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * An argument given to the library is invalid.
 */
public class PSdZArgumentException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZArgumentException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}

	public PSdZArgumentException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		super(pErrorCode, pCause, pArgs);
	}

	/**
	 * Use the overloads taking a context to attach one; with the others getExecutionContext
	 * returns null.
	 */
	public PSdZArgumentException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
	}

	public PSdZArgumentException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pCause, pArgs);
	}
}
