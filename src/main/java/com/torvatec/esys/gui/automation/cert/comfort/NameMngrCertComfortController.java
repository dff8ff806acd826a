/*
 * Gives each listed GUI element of one controller a fixed automation name, which
 * IViewKey.applyNames sets on its component.
 */
package com.torvatec.esys.gui.automation.cert.comfort;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of CertComfortController.
 */
public final class NameMngrCertComfortController {

    private NameMngrCertComfortController() {
    }

    public enum Views implements IViewKey {
        CERT_COMFORT_MODULE_VIEW,
        STATUS_PANEL;

        @Override
        public String getName() {
            // STATUS_PANEL yields "CertComfortController.STATUS_PANEL".
            return "CertComfortController." + name();
        }
    }
}
