package com.torvatec.esys.commons.exception;

/**
 * Unchecked: a state that the program does not expect to reach.
 */
public class EsysIllegalStateException extends EsysRuntimeException {

	private static final long serialVersionUID = 1L;

	public EsysIllegalStateException(String msgId, Object[] params) {
		super(msgId, params);
	}

	public EsysIllegalStateException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}
}
