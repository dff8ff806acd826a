/*
 * Supplies automation names for two GUI elements, each a fixed controller prefix joined by a dot
 * to the constant's name.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SfaExpertTokenManagementController.
 */
public final class NameMngrSfaExpertTokenManagementController {

    private NameMngrSfaExpertTokenManagementController() {
    }

    public enum View implements IViewKey {
        TAB,
        TOKEN_VIEW;

        @Override
        public String getName() {
            // TOKEN_VIEW yields "SfaExpertTokenManagementController.TOKEN_VIEW".
            return "SfaExpertTokenManagementController." + name();
        }
    }
}
