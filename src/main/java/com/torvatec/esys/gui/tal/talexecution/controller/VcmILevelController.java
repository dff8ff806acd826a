package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.vcm.VCMLogic;

/**
 * Reads the integration levels stored in the VCM of the connected vehicle before a TAL execution
 * with VCM update. The VCM logic reports them to its listeners.
 */
public class VcmILevelController {

    private boolean read;

    /**
     * @return true if the levels were read; a failure is reported and gives false
     */
    public boolean readILevels(VCMLogic vcmLogic) {
        try {
            vcmLogic.readIStufen();
            read = true;
        } catch (EsysException ex) {
            EsysFactory.createErrorHandler().handle(ex);
            read = false;
        }
        return read;
    }

    /**
     * @return whether the last reading succeeded
     */
    public boolean isRead() {
        return read;
    }
}
