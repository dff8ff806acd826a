/*
 * Event of type MCD_DIAG_SERVICE that carries the job, service and link names with the error id
 * and name the kernel reported. The same five values are also passed up as message arguments, so
 * getMessage fills the code's "%" placeholders from them. The ECU comes from the execution context
 * rather than a separate parameter.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;

/**
 * Result of a diagnostic service or job that the MCD kernel ran, with the error it reported (error
 * id 0 when there was none).
 */
public class PSdZMCDDiagServiceEvent extends PSdZEvent {

	private static final long serialVersionUID = 1L;

	private final String mJobName;
	private final String mServiceName;
	private final String mLinkName;
	private final int mErrorId;
	private final String mErrorName;

	public PSdZMCDDiagServiceEvent(Object pSource, PSdZCode pCode, long pEventId, ExecutionContext pExecutionContext,
			String pJobName, String pServiceName, String pLinkName, int pErrorId, String pErrorName) {
		// With a null context the event has neither ECU nor context; the argument order job,
		// service, link, error id, error name is the order the message placeholders are filled in.
		super(pSource, pCode, pEventId, pExecutionContext != null ? pExecutionContext.getEcuIdentifier() : null,
				pExecutionContext, new Object[] { pJobName, pServiceName, pLinkName, pErrorId, pErrorName });
		mJobName = pJobName;
		mServiceName = pServiceName;
		mLinkName = pLinkName;
		mErrorId = pErrorId;
		mErrorName = pErrorName;
	}

	public String getJobName() {
		return mJobName;
	}

	public String getServiceName() {
		return mServiceName;
	}

	public String getLinkName() {
		return mLinkName;
	}

	/**
	 * 0 when the kernel reported no error.
	 */
	public int getErrorId() {
		return mErrorId;
	}

	public String getErrorName() {
		return mErrorName;
	}

	@Override
	public PSdZEventType getEventType() {
		return PSdZEventType.MCD_DIAG_SERVICE;
	}
}
