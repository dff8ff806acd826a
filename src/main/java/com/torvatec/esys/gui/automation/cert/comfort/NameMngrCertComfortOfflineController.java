/*
 * Defines the single automation name of one GUI element, built as a constant controller prefix
 * plus the enum constant's name.
 */
package com.torvatec.esys.gui.automation.cert.comfort;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of CertComfortOfflineController.
 */
public final class NameMngrCertComfortOfflineController {

    private NameMngrCertComfortOfflineController() {
    }

    public enum Views implements IViewKey {
        CERT_COMFORT_OFFLINE_MODULE_VIEW;

        @Override
        public String getName() {
            // Result: "CertComfortOfflineController.CERT_COMFORT_OFFLINE_MODULE_VIEW".
            return "CertComfortOfflineController." + name();
        }
    }
}
