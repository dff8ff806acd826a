/*
 * Creates the event types dialog for a frame and registers it under the EVENT_DIALOG view key, so
 * the same dialog instance is returned by getView.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.tal.talexecution.event.NameMngrTalExecutionEventTypesDialogController;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionEventTypesDialog;

import java.awt.Frame;
import java.util.Map;

public class TalExecutionEventTypesDialogController extends AbstractDialogControllerTA {

    private final TalExecutionEventTypesDialog dialog;

    /**
     * Controller for TalExecutionEventTypesDialog
     */
    public TalExecutionEventTypesDialogController(final Frame frame) {
        // The dialog must exist before setGuiNames, which receives this instance.
        dialog = new TalExecutionEventTypesDialog(frame);
        
        setGuiNames(Map.of(NameMngrTalExecutionEventTypesDialogController.Views.EVENT_DIALOG, dialog),
            this);
    }


    public TalExecutionEventTypesDialog getView() {
        return dialog;
    }
}
