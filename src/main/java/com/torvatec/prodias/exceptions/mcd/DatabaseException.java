package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;

/**
 * Thrown when reading the diagnostic database or a job failed.
 */
public class DatabaseException extends MCDException {

    private static final long serialVersionUID = 1L;

    public DatabaseException(MCDError pError, String pMessage) {
        super(pError, pMessage);
    }

    public DatabaseException(MCDError pError, Throwable pCause, String pMessage) {
        super(pError, pMessage, pCause);
    }
}
