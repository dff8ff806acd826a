/*
 * Provides automation names for two GUI elements; each name is a fixed prefix, a dot and the enum
 * constant's name.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of CertExpertController.
 */
public final class NameMngrCertExpertController {

    private NameMngrCertExpertController() {
    }

    public enum Views implements IViewKey {
        CERT_EXPERT_MODULE_VIEW,
        STATUS_PANEL;

        @Override
        public String getName() {
            // STATUS_PANEL yields "CertExpertController.STATUS_PANEL".
            return "CertExpertController." + name();
        }
    }
}
