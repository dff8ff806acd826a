/*
 * SecLibException subtype that keeps the error code and the appended arguments. The first
 * constructor builds it without a cause, and the second keeps the cause it is given.
 */
package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

public class SecLibInterfaceException extends SecLibException {

    private static final long serialVersionUID = 1L;

    public SecLibInterfaceException(SecLibErrorCodes pErrorCode, String... pArgs) {
        super(pErrorCode, null, pArgs);
    }

    public SecLibInterfaceException(SecLibErrorCodes pErrorCode, Throwable pCause, String... pArgs) {
        super(pErrorCode, pCause, pArgs);
    }
}
