package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;

import java.awt.Frame;

/**
 * Reads the FA stored in the vehicle configuration management (VCM) of the connected vehicle into
 * an FA file handling controller.
 */
public class VcmFaReadWriteController extends DefaultReadWriteController {

    private final Frame frame;

    public VcmFaReadWriteController(DefaultFileHandlingController fileHandlingController, Frame frame) {
        super(fileHandlingController);
        this.frame = frame;
    }

    @Override
    protected void doRead() throws EsysException {
        super.doRead();
        getFileHandlingController().getLogic().setModel(new VCMLogic().readFa());
    }

    public Frame getFrame() {
        return frame;
    }
}
