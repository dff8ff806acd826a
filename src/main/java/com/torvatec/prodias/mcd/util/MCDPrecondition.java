package com.torvatec.prodias.mcd.util;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;

import asam.d.MCDException;

/**
 * Argument checks of the kernel; a failed check throws a ParameterizationException.
 */
public final class MCDPrecondition {

    private MCDPrecondition() {
    }

    public static void notNull(Object pObject) throws MCDException {
        if (pObject == null) {
            throw new ParameterizationException(Error.PARAM_NULL, "argument must not be null");
        }
    }

    /**
     * Checks that information the database should provide is there.
     */
    public static void isAvailable(Object pObject) throws MCDException {
        if (pObject == null) {
            throw new ParameterizationException(Error.PARAM_NULL, "required database information is not available");
        }
    }
}
