package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Turns exceptions of the XML handling into library exceptions.
 */
public final class ExceptionHandler {

	private ExceptionHandler() {
	}

	/**
	 * @throws PSdZSystemException
	 *             always, with the given exception as cause
	 */
	public static void handleXMLException(Exception pException) {
		throw new PSdZSystemException(PSdZErrorCodes.SYSTEM_ERROR__, pException, pException.getMessage());
	}
}
