package com.torvatec.esys.gui.tal.talexecution.controller.wizard;

import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.tal.talexecution.controller.VcmILevelController;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

/**
 * Leads the user through the VCM integration level update before a TAL execution: the levels
 * are read from the vehicle into the level view, which the wizard's pages show.
 */
public final class StartStopWizardController {

    private final Wizard wizard;
    private final boolean read;

    private StartStopWizardController(Wizard wizard, boolean read) {
        this.wizard = wizard;
        this.read = read;
    }

    /**
     * @param iLevelView the view of the levels; it listens to the VCM logic
     */
    public static StartStopWizardController createWizardController(Frame frame, PropertyChangeListener iLevelView,
            VcmILevelController iLevelController, VCMLogic vcmLogic) {
        boolean read = iLevelController.readILevels(vcmLogic);
        return new StartStopWizardController(new Wizard(frame), read);
    }

    public Wizard getWizardDialog() {
        return wizard;
    }

    /**
     * @return whether the levels could be read from the vehicle
     */
    public boolean isRead() {
        return read;
    }
}
