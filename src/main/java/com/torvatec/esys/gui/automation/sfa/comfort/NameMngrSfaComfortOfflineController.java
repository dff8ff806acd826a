/*
 * Defines the automation name of one GUI element as a fixed controller prefix joined by a dot to
 * the constant's name.
 */
package com.torvatec.esys.gui.automation.sfa.comfort;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SfaComfortOfflineController.
 */
public final class NameMngrSfaComfortOfflineController {

    private NameMngrSfaComfortOfflineController() {
    }

    public enum Views implements IViewKey {
        OFFLINE_VIEW;

        @Override
        public String getName() {
            // Result: "SfaComfortOfflineController.OFFLINE_VIEW".
            return "SfaComfortOfflineController." + name();
        }
    }
}
