package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * The secure coding backend answered a request for customer NCDs with failures.
 */
public class ScbResultException extends EsysException {

	private static final long serialVersionUID = 1L;

	public ScbResultException(String msgId, Object[] params) {
		super(msgId, params);
	}
}
