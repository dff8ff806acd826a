package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;

/**
 * A warning: something went wrong but the library carried on.
 */
public class PSdZWarnEvent extends PSdZEvent {

	private static final long serialVersionUID = 1L;

	private final Throwable mThrowable;

	/**
	 * @param pThrowable
	 *            the cause of the warning; may be null
	 */
	public PSdZWarnEvent(Object pSource, Throwable pThrowable, PSdZCode pCode, long pEventId,
			ExecutionContext pExecutionContext, Object... pArgs) {
		super(pSource, pCode, pEventId, pExecutionContext != null ? pExecutionContext.getEcuIdentifier() : null,
				pExecutionContext, pArgs);
		mThrowable = pThrowable;
	}

	/**
	 * @return the cause of the warning; null if there is none
	 */
	public Throwable getThrowable() {
		return mThrowable;
	}

	@Override
	public PSdZEventType getEventType() {
		return PSdZEventType.WARN;
	}
}
