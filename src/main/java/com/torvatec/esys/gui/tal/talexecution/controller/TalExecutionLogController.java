/*
 * Implements IProgress by writing task names into a log view; the other progress methods do
 * nothing, cancellation is always false and getError is always null. The constructor creates the
 * view, hands it this controller and registers it under the LOG_TAB key. Clearing the events table
 * is delegated to the parent module controller.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tal.talexecution.NameMngrTalExecutionLogController;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionLogView;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller for logging progress information.
 */
public class TalExecutionLogController extends AbstractControllerTA implements IProgress {

    private final TalExecutionModuleController parentController;
    private final TalExecutionLogView view;

    public TalExecutionLogController(Frame frame, TalExecutionModuleController parentController) {
        this.parentController = parentController;
        view = new TalExecutionLogView(frame);
        view.setController(this);
        initGuiNames();
    }

    /**
     * Registers the log view under the LOG_TAB key so setGuiNames can bind it to this controller.
     */
    private final void initGuiNames() {
        Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
        usedViews.put(NameMngrTalExecutionLogController.Views.LOG_TAB, view);
        setGuiNames(usedViews, this);
    }

    public TalExecutionLogView getView() {
        return view;
    }

    /**
     * Clears the events table.
     */
    public final void clearEventsTable() {
        parentController.clearEventsTable();
    }

    public boolean isCanceled() {
        return false;
    }

    public void start() {
    }

    public void setCurrent(int milliseconds) {
    }

    public void setEnd(int milliseconds) {
    }

    @Override
    public void beginTask(String name) {
        getView().log(name);
    }

    @Override
    public void beginTask(String name, Object[] args) {
        // Resolves the message key with its arguments in the GUI_MSG_SHORT form, then logs the
        // resolved text through the one-argument beginTask.
        beginTask(Messages.getString(name, args, Messages.GUI_MSG_SHORT));
    }

    public Throwable getError() {
        return null;
    }

    public void setFinished() {
    }

    @Override
    public void setFinishedMessage(IMessage info) {
        // nichts zu tun
    }
}
