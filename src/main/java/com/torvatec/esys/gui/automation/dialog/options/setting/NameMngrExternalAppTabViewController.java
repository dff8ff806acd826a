/*
 * Provides automation names for three GUI elements, each a fixed controller prefix joined by a dot
 * to the enum constant's name.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of ExternalAppTabViewController.
 */
public final class NameMngrExternalAppTabViewController {

    private NameMngrExternalAppTabViewController() {
    }

    public enum Views implements IViewKey {
        BROWSER_FILENAME_PANEL,
        EXTERNAL_FILENAME_PANEL,
        EXTERNAL_TAB;

        @Override
        public String getName() {
            // EXTERNAL_TAB yields "ExternalAppTabViewController.EXTERNAL_TAB".
            return "ExternalAppTabViewController." + name();
        }
    }
}
