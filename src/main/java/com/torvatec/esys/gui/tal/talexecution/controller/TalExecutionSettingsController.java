package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.gui.IReadGWSZController;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionSettingsView;

import java.awt.Component;
import java.awt.Frame;

/**
 * Settings of the TAL execution: shows them, reads them back, restores the defaults and reads
 * the mileage (GWSZ) from the vehicle.
 */
public class TalExecutionSettingsController implements IReadGWSZController {

    private final TalExecutionSettingsView view;
    private boolean progModeTableEnabled;

    public TalExecutionSettingsController(Frame frame) {
        view = new TalExecutionSettingsView(frame, this);
        view.initSettings(TalExecutionSettingsUtils.createDefaultSettings());
    }

    public TalExecutionSettingsView getView() {
        return view;
    }

    /**
     * The programming mode switch was toggled; the gateway panel follows it.
     */
    public void enableProgModeTable(boolean enabled) {
        progModeTableEnabled = enabled;
        for (Component c : view.getUdsToPreventPanel().getComponents()) {
            c.setEnabled(enabled);
        }
    }

    public boolean isProgModeTableEnabled() {
        return progModeTableEnabled;
    }

    @Override
    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    /**
     * Reads the mileage from the vehicle into the view.
     */
    @Override
    public void readGWSZ() throws EsysException {
        checkConnection();
        view.setMileage(Integer.toString(PsdzEcu.getInstance().getGWSZ()));
    }

    public void restoreDefaultValues() {
        view.initSettings(TalExecutionSettingsUtils.createDefaultSettings());
    }

    /**
     * @return the settings as shown
     * @throws EsysAppException if an input is invalid
     */
    public TalExecutionSettings readSettingsFromView() throws EsysAppException {
        view.checkUserInput();
        TalExecutionSettings settings = TalExecutionSettingsUtils.createDefaultSettings();
        view.readSettingsFromView(settings);
        return settings;
    }

    public void setEnabledAll(boolean enabled) {
        view.setEnabledAll(enabled);
    }
}
