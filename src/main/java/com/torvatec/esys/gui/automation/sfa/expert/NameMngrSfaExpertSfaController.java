/*
 * Names two GUI elements for automation by joining a fixed controller prefix and the constant's
 * name with a dot.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SfaExpertSfaController.
 */
public final class NameMngrSfaExpertSfaController {

    private NameMngrSfaExpertSfaController() {
    }

    public enum View implements IViewKey {
        SFA_VIEW,
        TAB;

        @Override
        public String getName() {
            // TAB yields "SfaExpertSfaController.TAB".
            return "SfaExpertSfaController." + name();
        }
    }
}
