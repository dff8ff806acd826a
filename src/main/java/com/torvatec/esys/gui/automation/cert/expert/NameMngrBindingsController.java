/*
 * Names two GUI elements for test automation by prefixing each enum constant with a fixed
 * controller name.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of BindingsController.
 */
public final class NameMngrBindingsController {

    private NameMngrBindingsController() {
    }

    public enum Views implements IViewKey {
        BINDINGS_VIEW,
        TAB_VIEW;

        @Override
        public String getName() {
            // TAB_VIEW yields "BindingsController.TAB_VIEW", which differs from the TAB_VIEW names
            // of other controllers.
            return "BindingsController." + name();
        }
    }
}
