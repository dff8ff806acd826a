/*
 * An MCDException subtype for failed vehicle communication, carrying an MCDError, a message and,
 * in one constructor, a cause.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;

/**
 * Thrown when communicating with the vehicle failed.
 */
public class CommunicationException extends MCDException {

    private static final long serialVersionUID = 1L;

    public CommunicationException(MCDError pError, String pMessage) {
        super(pError, pMessage);
    }

    public CommunicationException(MCDError pError, Throwable pCause, String pMessage) {
        // This constructor takes the cause before the message, but the superclass takes the
        // message first.
        super(pError, pMessage, pCause);
    }
}
