package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;

import java.awt.Frame;

/**
 * Reads the actual SVT from the ECUs of the connected vehicle into an SVT file handling
 * controller. Warnings of the reading are shown.
 */
public class EcuSvtActualReadWriteController extends DefaultReadWriteController {

    private final Frame frame;

    /**
     * @param fileHandlingController handles the SVT; its logic is a SvtLogic
     */
    public EcuSvtActualReadWriteController(DefaultFileHandlingController fileHandlingController, Frame frame) {
        super(fileHandlingController);
        this.frame = frame;
    }

    @Override
    protected void doRead() throws EsysException {
        super.doRead();
        SvtLogic logic = (SvtLogic) getFileHandlingController().getLogic();
        logic.readSvtActualEcu();
        EsysException warnings = logic.createWarnings();
        if (warnings != null) {
            DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(warnings));
        }
    }
}
