/*
 * Application exception whose constructors default the message type to 2 unless one is given; the
 * varargs constructor takes its arguments as message parameters.
 */
package com.torvatec.esys.commons.exception;

/**
 * Used for within-application Exceptions which could not be processed.
 * It still stops processing.
 *
 */
public class EsysAppException extends EsysException {

	private static final long serialVersionUID = -7905372768993127579L;

	public EsysAppException(String msgId, Object... params) {
		this(msgId, params, null);
	}

	public EsysAppException(String msgId, Object[] params, Throwable cause) {
		this(msgId, params, cause, 2);
	}

	public EsysAppException(String msgId, Object[] params, Throwable cause, int msgType) {
		super(msgId, params, cause, msgType);
	}

	public EsysAppException(String msgId) {
		this(msgId, (Object[]) null);
	}

	@Override
	public EsysAppException setBatchWarning() {
		return (EsysAppException) super.setBatchWarning();
	}
}
