/*
 * Defines the automation name of one GUI element from a fixed controller prefix, a dot and the
 * enum constant's name.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talexecution.sweavailablity;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SweAvailabilityController.
 */
public final class NameMngrSweAvailabilityController {

    private NameMngrSweAvailabilityController() {
    }

    public enum Views implements IViewKey {
        INFO_DIALOG;

        @Override
        public String getName() {
            // Result: "SweAvailabilityController.INFO_DIALOG".
            return "SweAvailabilityController." + name();
        }
    }
}
