package com.torvatec.esys.commons.exception;

/**
 * Signals that the program has to be restarted before the change takes effect.
 */
public class EsysRestartException extends EsysException {

	private static final long serialVersionUID = 1L;

	public EsysRestartException(String msgId, Object[] params) {
		super(msgId, params);
	}
}
