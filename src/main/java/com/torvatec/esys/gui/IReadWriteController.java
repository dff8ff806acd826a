package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;

/**
 * Defines basic methods a class needs to implement in order to be used with the
 * {@link ReadWriteSupport}.
 *
 *
 */
public interface IReadWriteController extends IController {

    /**
     * Reads the data from the connected device.Executes while progress dialog is shown.
     *
     * @throws EsysException
     */
    void read() throws EsysException;

    /**
     * Checks the connection.
     *
     * @throws EsysException
     */
    void checkConnection() throws EsysException;

    /**
     * Writes datas to the connected device.
     *
     * @throws EsysException
     */
    void write(IProgress progress) throws EsysException;

    /**
     * Sets the read/write support object that should get called when this
     * controllers state changes.
     *
     * @param support
     */
    void setSupport(ReadWriteSupport support);

}
