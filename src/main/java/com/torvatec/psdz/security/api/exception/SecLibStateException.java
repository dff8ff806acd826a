/*
 * SecLibException subtype thrown by ServiceFactory.required when the validator yields null, so the
 * caller learns that the library must be initialised first.
 */
package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

public class SecLibStateException extends SecLibException {

    private static final long serialVersionUID = 1L;

    public SecLibStateException(SecLibErrorCodes pErrorCode, String... pArgs) {
        super(pErrorCode, null, pArgs);
    }

    public SecLibStateException(SecLibErrorCodes pErrorCode, Throwable pCause, String... pArgs) {
        super(pErrorCode, pCause, pArgs);
    }
}
