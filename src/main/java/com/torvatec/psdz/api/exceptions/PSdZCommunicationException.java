/*
 * Raised when talking to the vehicle or a backend fails. PSdZMCDErrorException extends it for
 * kernel errors. Every constructor forwards unchanged to PSdZRuntimeException, where the message
 * is built from the code's text and arguments.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * The communication with the vehicle or a backend failed.
 */
public class PSdZCommunicationException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZCommunicationException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}

	/**
	 * The cause becomes the Throwable cause of this exception; the context stays null.
	 */
	public PSdZCommunicationException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		super(pErrorCode, pCause, pArgs);
	}

	public PSdZCommunicationException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
	}

	public PSdZCommunicationException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pCause, pArgs);
	}
}
