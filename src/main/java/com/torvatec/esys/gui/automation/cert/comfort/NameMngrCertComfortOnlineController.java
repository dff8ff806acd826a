/*
 * Holds the automation name of one GUI element; getName joins a fixed controller prefix and the
 * constant's name with a dot.
 */
package com.torvatec.esys.gui.automation.cert.comfort;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of CertComfortOnlineController.
 */
public final class NameMngrCertComfortOnlineController {

    private NameMngrCertComfortOnlineController() {
    }

    public enum Views implements IViewKey {
        CERT_COMFORT_ONLINE_MODULE_VIEW;

        @Override
        public String getName() {
            // For example "CertComfortOnlineController.CERT_COMFORT_ONLINE_MODULE_VIEW".
            return "CertComfortOnlineController." + name();
        }
    }
}
