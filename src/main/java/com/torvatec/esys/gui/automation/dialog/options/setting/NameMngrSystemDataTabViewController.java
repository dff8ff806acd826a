/*
 * Defines the automation name of one GUI element as a fixed controller prefix joined by a dot to
 * the constant's name.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SystemDataTabViewController.
 */
public final class NameMngrSystemDataTabViewController {

    private NameMngrSystemDataTabViewController() {
    }

    public enum Views implements IViewKey {
        SYSTEM_DATA;

        @Override
        public String getName() {
            // Result: "SystemDataTabViewController.SYSTEM_DATA".
            return "SystemDataTabViewController." + name();
        }
    }
}
