/*
 * Defines the automation name of one GUI element from a fixed controller prefix and the enum
 * constant's name.
 */
package com.torvatec.esys.gui.automation.tal.talexecution;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of TalExecutionLogController.
 */
public final class NameMngrTalExecutionLogController {

    private NameMngrTalExecutionLogController() {
    }

    public enum Views implements IViewKey {
        LOG_TAB;

        @Override
        public String getName() {
            // Result: "TalExecutionLogController.LOG_TAB".
            return "TalExecutionLogController." + name();
        }
    }
}
