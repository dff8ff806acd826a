/*
 * Supplies automation names for four GUI elements, each formed from a fixed controller prefix, a
 * dot and the constant's name.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of ProxyTabViewController.
 */
public final class NameMngrProxyTabViewController {

    private NameMngrProxyTabViewController() {
    }

    public enum Views implements IViewKey {
        HOST_TEXTFIELD,
        PORT_TEXTFIELD,
        PROXY_TAB,
        URL;

        @Override
        public String getName() {
            // PORT_TEXTFIELD yields "ProxyTabViewController.PORT_TEXTFIELD".
            return "ProxyTabViewController." + name();
        }
    }
}
