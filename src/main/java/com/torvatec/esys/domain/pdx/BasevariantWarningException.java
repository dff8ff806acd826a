package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * A software unit was added to an ECU variant whose base variant does not fit the unit's
 * bootloader.
 */
public class BasevariantWarningException extends EsysAppException {

	private static final long serialVersionUID = 1L;

	public BasevariantWarningException(String msgId, Object[] params) {
		super(msgId, params, null);
	}
}
