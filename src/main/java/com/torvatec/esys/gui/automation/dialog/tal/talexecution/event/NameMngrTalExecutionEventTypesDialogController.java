/*
 * Defines the automation name of one GUI element as a fixed controller prefix joined by a dot to
 * the constant's name.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talexecution.event;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of TalExecutionEventTypesDialogController.
 */
public final class NameMngrTalExecutionEventTypesDialogController {

    private NameMngrTalExecutionEventTypesDialogController() {
    }

    public enum Views implements IViewKey {
        EVENT_DIALOG;

        @Override
        public String getName() {
            // Result: "TalExecutionEventTypesDialogController.EVENT_DIALOG".
            return "TalExecutionEventTypesDialogController." + name();
        }
    }
}
