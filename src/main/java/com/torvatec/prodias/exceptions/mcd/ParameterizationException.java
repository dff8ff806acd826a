/*
 * An MCDException subtype for invalid parameters; ResponseParameters and Responses throw it with
 * PARAM_NULL when a lookup fails.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;

/**
 * Thrown when a primitive was given invalid parameters.
 */
public class ParameterizationException extends MCDException {

    private static final long serialVersionUID = 1L;

    public ParameterizationException(MCDError pError, String pMessage) {
        super(pError, pMessage);
    }

    public ParameterizationException(MCDError pError, Throwable pCause, String pMessage) {
        // This constructor takes the cause before the message, but the superclass takes the
        // message first.
        super(pError, pMessage, pCause);
    }
}
