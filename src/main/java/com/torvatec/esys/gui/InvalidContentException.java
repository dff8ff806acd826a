package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * Thrown when the content of a controller is not valid to be saved.
 */
public class InvalidContentException extends EsysAppException {

    private static final long serialVersionUID = 2470156839021575431L;

    public InvalidContentException(String msgId, Object[] params) {
        super(msgId, params);
    }
}
