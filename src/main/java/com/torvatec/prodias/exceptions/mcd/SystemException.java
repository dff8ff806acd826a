/*
 * An MCDException for internal kernel errors. Its static factories pair each case with a fixed
 * Error constant: CAST_FAILED, UNSUPPORTED or OTHER.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;

/**
 * Internal errors of the diagnostic kernel.
 */
public class SystemException extends MCDException {

    private static final long serialVersionUID = 1L;

    public SystemException(MCDError pError, String pMessage) {
        super(pError, pMessage);
    }

    /**
     * An object is not of the expected type.
     */
    public static SystemException createCastException(String pExpectedType, Object pObject) {
        // Names the expected type and the object's runtime class, or "null", for example "expected
        // Response but got java.lang.String".
        return new SystemException(Error.CAST_FAILED, "expected " + pExpectedType + " but got "
                + (pObject == null ? "null" : pObject.getClass().getName()));
    }

    public static SystemException createUnsupportedException() {
        return new SystemException(Error.UNSUPPORTED, "function is not supported");
    }

    public static SystemException createOtherException(String pMessage) {
        return new SystemException(Error.OTHER, pMessage);
    }
}
