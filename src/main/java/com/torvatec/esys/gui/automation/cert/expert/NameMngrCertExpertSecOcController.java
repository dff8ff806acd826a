/*
 * Maps two GUI elements to fixed automation names; the controller prefix keeps TAB_VIEW apart from
 * same-named keys elsewhere.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of CertExpertSecOcController.
 */
public final class NameMngrCertExpertSecOcController {

    private NameMngrCertExpertSecOcController() {
    }

    public enum Views implements IViewKey {
        SEC_OC_VIEW,
        TAB_VIEW;

        @Override
        public String getName() {
            // SEC_OC_VIEW yields "CertExpertSecOcController.SEC_OC_VIEW".
            return "CertExpertSecOcController." + name();
        }
    }
}
