/*
 * Builds a left-aligned row of four buttons and a status label. Each button is bound to an Action
 * that hands its work to the start/stop controller. Start and SWE check derive from the
 * progress-action base; stop and details derive from the plain action base. Only start and SWE
 * check are usable at first. Callers then switch each action on and off through the setters as the
 * execution moves on. The details action can only run once a handler has been supplied.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talexecution.IStartStopController;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Start, stop and SWE check of the TAL execution, and the details of the last run.
 */
public class StartStopPane extends AbstractView {

    private static final long serialVersionUID = 5631106401286101340L;

    private final IStartStopController controller;
    private final Action actionStart;
    private final Action actionStop;
    private final Action actionCheckSwe;
    private final Action actionDetails;
    /**
     * Empty until the stop action runs or a caller sets a text through setStoppingMessage.
     */
    private final JLabel stoppingMessage = new JLabel();
    /**
     * Null until setDetailsHandler is called; while it is null the details action cannot be
     * enabled and does nothing if triggered.
     */
    private Runnable detailsHandler;

    public StartStopPane(Frame frame, IStartStopController controller) {
        super(frame);
        this.controller = controller;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        actionStart = new StartAction();
        actionStop = new StopAction();
        actionCheckSwe = new CheckSweAction();
        actionDetails = new DetailsAction();
        // Stop and details start disabled, so at first only start and SWE check can be pressed.
        actionStop.setEnabled(false);
        actionDetails.setEnabled(false);
        add(new JButton(actionStart));
        add(new JButton(actionStop));
        add(new JButton(actionCheckSwe));
        add(new JButton(actionDetails));
        add(stoppingMessage);
    }

    public void setStoppingMessage(String message) {
        stoppingMessage.setText(message);
    }

    public void setActionStartEnabled(boolean enabled) {
        actionStart.setEnabled(enabled);
    }

    public void setActionStopEnabled(boolean enabled) {
        actionStop.setEnabled(enabled);
    }

    public void setActionCheckSweEnabled(boolean enabled) {
        actionCheckSwe.setEnabled(enabled);
    }

    public void setActionDetailsEnabled(boolean enabled) {
        // Enabling needs both the flag and a handler. For example, setActionDetailsEnabled(true)
        // before setDetailsHandler leaves the action disabled.
        actionDetails.setEnabled(enabled && detailsHandler != null);
    }

    /**
     * @param handler shows the details of the last run
     */
    public void setDetailsHandler(Runnable handler) {
        // Setting the handler does not change the action's enabled state, so call
        // setActionDetailsEnabled afterwards to make the button usable.
        this.detailsHandler = handler;
    }

    public Action getActionStart() {
        return actionStart;
    }

    public Action getActionStop() {
        return actionStop;
    }

    private class StartAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        StartAction() {
            super(550, 200, true);
            putValue(Action.NAME, Messages.getString("TalExecutionStartStop.start"));
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/start.gif"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // Preparation is handed to the controller; its EsysException goes up to the action
            // base, as declared.
            controller.prepareStart();
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // The monitor that the base passes in is forwarded, so the controller can report the
            // progress of the run through it.
            controller.start(monitor);
        }
    }

    private class StopAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        StopAction() {
            super();
            putValue(Action.NAME, Messages.getString("TalExecutionStartStop.stop"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // The stopping text is set before the stop request is passed on. This class never
            // clears it, so the caller resets it with setStoppingMessage.
            setStoppingMessage(Messages.getString("TalExecutionStartStop.stopping"));
            controller.stop();
        }
    }

    private class CheckSweAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        CheckSweAction() {
            super();
            putValue(Action.NAME, Messages.getString("TalExecutionStartStop.check"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // The monitor is not used here, because the controller's check takes no argument.
            controller.check();
        }
    }

    private class DetailsAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        DetailsAction() {
            super();
            putValue(Action.NAME, Messages.getString("TalExecutionStartStop.details"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            // This repeats the guard in setActionDetailsEnabled, in case the action is run while
            // no handler is set.
            if (detailsHandler != null) {
                detailsHandler.run();
            }
        }
    }
}
