/*
 * Unchecked, so callers need not declare it. The message is built from the code and the arguments
 * before the superclass is constructed, and it does not change afterwards.
 */
package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

/** Base of the security library's exceptions: an error code, its message and the arguments given. */
public abstract class SecLibException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final SecLibErrorCodes mErrorCode;

    protected SecLibException(SecLibErrorCodes pErrorCode, Throwable pCause, String... pArgs) {
        super(buildMessage(pErrorCode, pArgs), pCause);
        mErrorCode = pErrorCode;
    }

    public SecLibErrorCodes getErrorCode() {
        return mErrorCode;
    }

    /**
     * Appends ':' and then each argument after a space, so COULDN_T_READ with "a.zip" gives "Could
     * not read: a.zip". A null or empty argument array gives the plain message, a null argument
     * appears as "null", and a null code throws NullPointerException.
     */
    private static String buildMessage(SecLibErrorCodes pErrorCode, String... pArgs) {
        StringBuilder sb = new StringBuilder(pErrorCode.getMessage());
        if (pArgs != null && pArgs.length > 0) {
            sb.append(':');
            for (String arg : pArgs) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
