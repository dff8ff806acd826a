package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * The actions on the list of external programs.
 */
public interface IExternalApplicationController {

    /**
     * Starts the selected program with its parameters.
     */
    void startApplication() throws EsysException;

    /**
     * Lets the user change the selected program.
     */
    void modifyApplication() throws Exception;

    /**
     * Lets the user add a program.
     */
    void addApplication() throws Exception;

    /**
     * Removes the selected program.
     */
    void removeExternalApplication() throws EsysException;

    /**
     * Writes the list of programs to the configuration file.
     */
    void saveExternalApplicationConfiguration() throws EsysException;
}
