/*
 * Names two GUI elements for automation by joining a fixed controller prefix and the enum
 * constant's name with a dot.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of FSCTabViewController.
 */
public final class NameMngrFSCTabViewController {

    private NameMngrFSCTabViewController() {
    }

    public enum Views implements IViewKey {
        FILE_PANEL,
        FSC_TAB;

        @Override
        public String getName() {
            // FILE_PANEL yields "FSCTabViewController.FILE_PANEL".
            return "FSCTabViewController." + name();
        }
    }
}
