package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * I check ECU Controller
 *
 */

public interface ICheckEcuController extends IController {

    /**
     * Checks the VIN.
     *
     * @throws EsysException
     *             when anything goes wrong
     */
    public void CheckVin() throws EsysException;

}
