/*
 * Supplies automation names for four GUI elements; the controller prefix separates them from the
 * identical constants of SfaExpertModuleController.
 */
package com.torvatec.esys.gui.automation.sfa.comfort;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SfaComfortModuleController.
 */
public final class NameMngrSfaComfortModuleController {

    private NameMngrSfaComfortModuleController() {
    }

    public enum Views implements IViewKey {
        SFA_VIEW,
        STATUS_PANEL,
        SVT_FILE_HANDLING,
        SVT_TREE_VIEW;

        @Override
        public String getName() {
            // SVT_TREE_VIEW yields "SfaComfortModuleController.SVT_TREE_VIEW".
            return "SfaComfortModuleController." + name();
        }
    }
}
