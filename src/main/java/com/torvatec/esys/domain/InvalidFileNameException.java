package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * The name of a file does not follow the naming rule of its kind.
 */
public class InvalidFileNameException extends EsysException {

	private static final long serialVersionUID = 1L;

	public InvalidFileNameException(String msgId, Object[] params) {
		super(msgId, params);
	}
}
