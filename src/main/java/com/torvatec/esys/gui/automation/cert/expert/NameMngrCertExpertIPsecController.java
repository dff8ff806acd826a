/*
 * Maps two GUI elements to automation names made of a fixed controller prefix and the enum
 * constant's name.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of CertExpertIPsecController.
 */
public final class NameMngrCertExpertIPsecController {

    private NameMngrCertExpertIPsecController() {
    }

    public enum Views implements IViewKey {
        IP_SEC_VIEW,
        TAB_VIEW;

        @Override
        public String getName() {
            // IP_SEC_VIEW yields "CertExpertIPsecController.IP_SEC_VIEW".
            return "CertExpertIPsecController." + name();
        }
    }
}
