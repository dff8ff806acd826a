package com.torvatec.esys.domain.fsc;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * An FSC (enabling code) file or certificate cannot be used.
 */
public class FscException extends EsysException {

	private static final long serialVersionUID = 1L;

	public FscException(String msgId, Object[] params) {
		super(msgId, params);
	}

	public FscException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}
}
