/*
 * Supplies automation names for four GUI elements; the enum here is named View, not Views, so
 * callers must refer to it that way.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SfaExpertModuleController.
 */
public final class NameMngrSfaExpertModuleController {

    private NameMngrSfaExpertModuleController() {
    }

    public enum View implements IViewKey {
        SFA_VIEW,
        STATUS_PANEL,
        SVT_FILE_HANDLING,
        SVT_TREE_VIEW;

        @Override
        public String getName() {
            // SFA_VIEW yields "SfaExpertModuleController.SFA_VIEW".
            return "SfaExpertModuleController." + name();
        }
    }
}
