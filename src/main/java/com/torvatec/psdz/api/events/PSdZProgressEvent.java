package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.codes.PSdZCode;

/**
 * Start or end of a step of the TAL execution.
 */
public class PSdZProgressEvent extends PSdZEvent {

	private static final long serialVersionUID = 1L;

	private final ProgressInfo mProgressInfo;
	private final PSdZProgrammingStatus mProgrammingStatus;
	private final Protocol mProtocol;

	/**
	 * A step of the whole TAL execution, not of one ECU.
	 */
	public PSdZProgressEvent(Object pSource, PSdZCode pCode, ProgressInfo pProgressInfo,
			PSdZProgrammingStatus pProgrammingStatus, long pEventId, Object... pArgs) {
		this(pSource, pCode, pProgressInfo, pProgrammingStatus, null, null, pEventId, pArgs);
	}

	/**
	 * A step for one ECU; the ECU is the message argument.
	 */
	public PSdZProgressEvent(Object pSource, PSdZCode pCode, ProgressInfo pProgressInfo,
			PSdZProgrammingStatus pProgrammingStatus, ECUIdentifier pEcuIdentifier, long pEventId) {
		this(pSource, pCode, pProgressInfo, pProgrammingStatus, pEcuIdentifier, null, pEventId,
				new Object[] { pEcuIdentifier });
	}

	/**
	 * A flash step for one ECU over the given protocol; the protocol is the message argument.
	 */
	public PSdZProgressEvent(Object pSource, PSdZCode pCode, ProgressInfo pProgressInfo,
			PSdZProgrammingStatus pProgrammingStatus, ECUIdentifier pEcuIdentifier, Protocol pProtocol, long pEventId) {
		this(pSource, pCode, pProgressInfo, pProgrammingStatus, pEcuIdentifier, pProtocol, pEventId,
				new Object[] { pProtocol });
	}

	private PSdZProgressEvent(Object pSource, PSdZCode pCode, ProgressInfo pProgressInfo,
			PSdZProgrammingStatus pProgrammingStatus, ECUIdentifier pEcuIdentifier, Protocol pProtocol, long pEventId,
			Object[] pArgs) {
		super(pSource, pCode, pEventId, pEcuIdentifier, null, pArgs);
		mProgressInfo = pProgressInfo;
		mProgrammingStatus = pProgrammingStatus;
		mProtocol = pProtocol;
	}

	public ProgressInfo getProgressInfo() {
		return mProgressInfo;
	}

	public PSdZProgrammingStatus getProgrammingStatus() {
		return mProgrammingStatus;
	}

	/**
	 * @return the flash protocol; null for steps that flash nothing
	 */
	public Protocol getProtocol() {
		return mProtocol;
	}

	@Override
	public PSdZEventType getEventType() {
		return PSdZEventType.PROGRESS;
	}

	@Override
	public String toString() {
		return super.toString() + " [" + mProgrammingStatus + " " + mProgressInfo + "]";
	}
}
