package com.torvatec.esys.commons.exception;

/**
 * Signals a file that could not be found. It has a preset message id and
 * takes a parameter for the message pattern.
 */
public class EsysFileNotFoundException extends EsysAppException {

	private static final long serialVersionUID = -6560486477409234542L;

	/**
	 * Fixed message id with param as the only pattern argument; the message type is 2.
	 */
	public EsysFileNotFoundException(Object param) {
		super("C1003", param);
	}
}
