package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

/**
 * A problem found during TAL generation. It is not thrown but recorded in the TAL generation
 * report under its id, which the affected TAL lines reference.
 */
public class PSdZTalGenerationException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	private final String mId;

	public PSdZTalGenerationException(String pId, PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext,
			Object... pArgs) {
		super(pErrorCode, pExecutionContext, pArgs);
		mId = pId;
	}

	public String getId() {
		return mId;
	}

	@Override
	public String toString() {
		return "[" + mId + "] " + super.toString();
	}
}
