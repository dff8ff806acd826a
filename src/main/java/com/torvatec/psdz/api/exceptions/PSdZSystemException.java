/*
 * Exception type for internal library errors; its four constructors pass the error code, an
 * optional execution context, an optional cause and the message arguments unchanged to
 * PSdZRuntimeException.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * An internal error of the library.
 */
public class PSdZSystemException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZSystemException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}

	/**
	 * When the argument after the error code is a Throwable, Java chooses this overload over the
	 * plain varargs one because it is more specific, so the cause is kept as a cause and does not
	 * become a message argument.
	 */
	public PSdZSystemException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		super(pErrorCode, pCause, pArgs);
	}

	public PSdZSystemException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
	}

	public PSdZSystemException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pCause, pArgs);
	}
}
