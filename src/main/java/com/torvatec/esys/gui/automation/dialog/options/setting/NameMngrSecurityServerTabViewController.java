/*
 * Supplies automation names for three GUI elements, each formed from a fixed controller prefix, a
 * dot and the constant's name.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SecurityServerTabViewController.
 */
public final class NameMngrSecurityServerTabViewController {

    private NameMngrSecurityServerTabViewController() {
    }

    public enum Views implements IViewKey {
        CERT_URL,
        SECURITY_TAB,
        SFA_URL;

        @Override
        public String getName() {
            // SFA_URL yields "SecurityServerTabViewController.SFA_URL".
            return "SecurityServerTabViewController." + name();
        }
    }
}
