package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An event that the library reports to its listeners: a code with message arguments, the id the
 * event manager gave it, and the ECU concerned, if any.
 */
public abstract class PSdZEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final transient Object mSource;
	private final PSdZCode mCode;
	private final long mEventId;
	private ECUIdentifier mEcuIdentifier;
	private final ExecutionContext mExecutionContext;
	private final Object[] mArgs;
	private final long mTimestamp;

	protected PSdZEvent(Object pSource, PSdZCode pCode, long pEventId, ECUIdentifier pEcuIdentifier,
			ExecutionContext pExecutionContext, Object[] pArgs) {
		mSource = pSource;
		mCode = pCode;
		mEventId = pEventId;
		mEcuIdentifier = pEcuIdentifier;
		mExecutionContext = pExecutionContext;
		mArgs = pArgs != null ? pArgs : new Object[0];
		mTimestamp = System.currentTimeMillis();
	}

	public abstract PSdZEventType getEventType();

	/**
	 * @return the object that fired the event; not kept when the event is serialized
	 */
	public Object getSource() {
		return mSource;
	}

	public PSdZCode getCode() {
		return mCode;
	}

	public int getMessageId() {
		return mCode.getId();
	}

	/**
	 * @return the English message with the arguments filled in
	 */
	public String getMessage() {
		return StringUtil.replaceSignWithArguments(mCode.getMessage(), mArgs, "%");
	}

	public Object[] getArgs() {
		return mArgs.clone();
	}

	public long getEventID() {
		return mEventId;
	}

	/**
	 * @return the ECU concerned; null if the event concerns no single ECU
	 */
	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	/**
	 * Sets the ECU the event concerns.
	 */
	public void setEcuId(ECUIdentifier pEcuIdentifier) {
		mEcuIdentifier = pEcuIdentifier;
	}

	/**
	 * @return the context; may be null
	 */
	public ExecutionContext getExecutionContext() {
		return mExecutionContext;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [id=" + mEventId + ", type=" + getEventType() + ", code=" + mCode
				+ ", message=" + getMessage() + ", ecu=" + mEcuIdentifier + ", args=" + Arrays.toString(mArgs) + "]";
	}
}
