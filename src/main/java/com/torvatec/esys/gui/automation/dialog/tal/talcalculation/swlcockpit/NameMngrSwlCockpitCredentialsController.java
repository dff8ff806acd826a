/*
 * Defines one automation name; name() returns the identifier exactly as declared, so the mixed
 * case of CREDENTIAL_Dialog is kept.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talcalculation.swlcockpit;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of SwlCockpitCredentialsController.
 */
public final class NameMngrSwlCockpitCredentialsController {

    private NameMngrSwlCockpitCredentialsController() {
    }

    public enum Views implements IViewKey {
        CREDENTIAL_Dialog;

        @Override
        public String getName() {
            // Result: "SwlCockpitCredentialsController.CREDENTIAL_Dialog".
            return "SwlCockpitCredentialsController." + name();
        }
    }
}
