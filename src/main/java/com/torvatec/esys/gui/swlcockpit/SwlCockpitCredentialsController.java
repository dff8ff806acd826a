/*
 * Owns one credentials dialog for the SWL cockpit and registers it under its GUI name. Credentials
 * entered there are written to the shared CredentialsManager, where SwlCockpitController reads and
 * checks them. resetCredentials clears that shared store.
 */
package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.tal.talcalculation.swlcockpit.NameMngrSwlCockpitCredentialsController;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Map;

import org.apache.http.auth.UsernamePasswordCredentials;

public class SwlCockpitCredentialsController extends AbstractDialogControllerTA {

    /**
     * Created once in the constructor with this controller, and reused for every showDialog call.
     */
    private final SwlCockpitCredentialsDialog credentialsDialog;

    public SwlCockpitCredentialsController(Frame frame) {
        credentialsDialog = new SwlCockpitCredentialsDialog(frame, this);

        // Registers the dialog under its GUI name through a single-entry map.
        setGuiNames(Map.of(NameMngrSwlCockpitCredentialsController.Views.CREDENTIAL_Dialog, credentialsDialog), this);
    }

    public void showDialog() {
        credentialsDialog.setVisible(true);
    }

    public Dialog getView() {
        return credentialsDialog;
    }

    /**
     * Stores the given SWL cockpit credentials.
     *
     * @param credentials
     *          the credentials to store
     */
    public void setCredentials(UsernamePasswordCredentials credentials) {
        // Writes to the shared store that SwlCockpitController checks after the dialog closes.
        CredentialsManager.setSwlCockpitCredentials(credentials);
    }

    private boolean checkProxy() {
        return false;
    }

    public void resetCredentials() {
        CredentialsManager.resetSwlCockpitCredentials();
    }
}
