/*
 * Wraps an InfoDialog built from a message ID, parameters and an optional title, and registers it
 * under the INFO_DIALOG view key. Two static factories create it, the shorter one passing a null
 * title, and callers then show or hide the dialog or reach it as a plain AWT Dialog.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.InfoDialog;
import com.torvatec.esys.gui.automation.dialog.tal.talexecution.sweavailablity.NameMngrSweAvailabilityController;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Map;

public final class SweAvailabilityController extends AbstractDialogControllerTA {

    private final InfoDialog dialog;

    public static SweAvailabilityController createSweAvailabilityDialog(final Frame frame, final String msgId,
        final Object[] params) {
        SweAvailabilityController controller = new SweAvailabilityController(frame, msgId, params, null);
        return controller;
    }
    
    public static SweAvailabilityController createSweAvailabilityDialog(final Frame frame, final String msgId,
        final Object[] params, final String title) {
        SweAvailabilityController controller = new SweAvailabilityController(frame, msgId, params, title);
        return controller;
    }
    
    /**
     * The constructor is private, so the two factory methods are the only way to create an
     * instance; the dialog exists before registration so setGuiNames receives the live instance.
     */
    private SweAvailabilityController(final Frame frame, final String msgId, final Object[] params,
        final String title) {
        dialog = new InfoDialog(frame, msgId, params, title);
        
        setGuiNames(Map.of(NameMngrSweAvailabilityController.Views.INFO_DIALOG, dialog), this);
    }

    public void setDialogVisible(boolean visible) {
        dialog.setVisible(visible);
    }
    
    public Dialog getDialog() {
        return dialog;
    }
}
