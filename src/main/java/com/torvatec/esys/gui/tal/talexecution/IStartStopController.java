/*
 * Declares the four operations, preparation, start, stop and check, through which a start/stop
 * pane drives a TAL execution.
 */
package com.torvatec.esys.gui.tal.talexecution;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

public interface IStartStopController {
    void prepareStart() throws EsysException;

    void start(IProgressMonitor progressController) throws EsysException;

    void stop() throws EsysException;

    void check() throws EsysException;
}
