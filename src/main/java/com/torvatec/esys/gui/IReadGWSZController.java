/*
 * Declares a connection check and a read of the gateway data, each of which can throw
 * EsysException.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

public interface IReadGWSZController {

    void checkConnection() throws EsysException;

    /**
     * Reads the gateway data.
     *
     */
    void readGWSZ() throws EsysException;
}
