package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * A controller that reads data from an ECU of the connected vehicle.
 */
public interface IReadEcuController {

    void checkConnection() throws EsysException;

    void readEcu() throws EsysException;
}
