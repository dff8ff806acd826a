package com.torvatec.esys.commons.exception;

/**
 * Parent class for the E-Sys Data Access Exception class
 */
public class DAException extends EsysException {

	/**
	 * Both constructors pass straight to EsysException, so the message type stays 0.
	 */
	public DAException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}

	public DAException(String msgId, Object[] params) {
		super(msgId, params);
	}
}
