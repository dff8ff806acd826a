package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.commons.ExtensionPoint;

/**
 * 
 * Interface defining a command beeing executed with given parameters at
 * registered extension point.
 *
 *
 */
public interface IExtensionCommand {

    /**
     * Executes the command with given parameters. Additionally a caller object
     * can be given. This could be used to identify the concrete invocation.
     *
     * @param caller
     * @param point
     * @param param
     * @throws EsysException
     *             if command execution fails or caught other exception is to be
     *             forwarded
     */
    void execute(Object caller, ExtensionPoint point, Object param) throws EsysException;
}
