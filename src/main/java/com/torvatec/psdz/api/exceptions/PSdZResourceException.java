/*
 * Raised when a file, mapping or other data cannot be found or read. The four constructors mirror
 * those of PSdZRuntimeException and forward to it unchanged, so context and cause are both
 * optional.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * A resource (file, mapping, data) is missing or cannot be read.
 */
public class PSdZResourceException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZResourceException(PSdZErrorCode pErrorCode, Object... pArgs) {
		super(pErrorCode, pArgs);
	}

	public PSdZResourceException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		super(pErrorCode, pCause, pArgs);
	}

	/**
	 * Context without cause; use the next overload to keep both.
	 */
	public PSdZResourceException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
	}

	public PSdZResourceException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pCause, pArgs);
	}
}
