/*
 * SecLibException subtype for failed security work, such as a chain that fails to verify, a
 * missing built-in certificate or resource image, or a failed JCA call.
 */
package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

public class SecLibSecurityException extends SecLibException {

    private static final long serialVersionUID = 1L;

    public SecLibSecurityException(SecLibErrorCodes pErrorCode, String... pArgs) {
        super(pErrorCode, null, pArgs);
    }

    public SecLibSecurityException(SecLibErrorCodes pErrorCode, Throwable pCause, String... pArgs) {
        super(pErrorCode, pCause, pArgs);
    }
}
