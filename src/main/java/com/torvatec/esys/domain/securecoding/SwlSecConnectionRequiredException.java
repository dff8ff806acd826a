package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * A job needs a login at the SWL security backend, and there is none.
 */
public class SwlSecConnectionRequiredException extends EsysException {

	private static final long serialVersionUID = 1L;

	public SwlSecConnectionRequiredException(String msgId, Object[] params) {
		super(msgId, params);
	}
}
