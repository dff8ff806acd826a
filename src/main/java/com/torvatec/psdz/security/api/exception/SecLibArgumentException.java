/*
 * Unchecked SecLibException for bad input, such as an unknown service interface or an unreadable
 * KIS archive. The first constructor sets no cause.
 */
package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

public class SecLibArgumentException extends SecLibException {

    private static final long serialVersionUID = 1L;

    public SecLibArgumentException(SecLibErrorCodes pErrorCode, String... pArgs) {
        super(pErrorCode, null, pArgs);
    }

    public SecLibArgumentException(SecLibErrorCodes pErrorCode, Throwable pCause, String... pArgs) {
        super(pErrorCode, pCause, pArgs);
    }
}
