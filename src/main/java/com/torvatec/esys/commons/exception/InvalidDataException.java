/*
 * Data-access exception for invalid data; both constructors pass the message id, parameters and
 * any cause straight to DAException.
 */
package com.torvatec.esys.commons.exception;

/**
 *
 * InvalidDataException indicates that invalid data occurred.
 */
public class InvalidDataException extends DAException {

	public InvalidDataException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}

	public InvalidDataException(String msgId, Object[] params) {
		super(msgId, params);
	}
}
