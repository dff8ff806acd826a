/*
 * Defines automation names of two GUI elements, each built from a constant controller prefix, a
 * dot and the constant's name.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of EditCbbDataController.
 */
public final class NameMngrEditCbbDataController {

    private NameMngrEditCbbDataController() {
    }

    public enum Views implements IViewKey {
        EDIT_CBB_DATA_VIEW,
        TAB_VIEW;

        @Override
        public String getName() {
            // EDIT_CBB_DATA_VIEW yields "EditCbbDataController.EDIT_CBB_DATA_VIEW".
            return "EditCbbDataController." + name();
        }
    }
}
