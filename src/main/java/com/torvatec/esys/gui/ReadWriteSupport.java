/*
 * Builds the read and write actions for a read/write controller and registers itself with that
 * controller. Both actions call checkConnection before their work; read then calls read() on the
 * controller, and write passes the progress monitor to write(). The write action starts disabled;
 * DefaultReadWriteController enables it after a read, through the support it was given here.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Holds the read and write actions of a controller that reads data from the vehicle and writes
 * it back. Both actions check the connection first and run with a progress dialog.
 */
public class ReadWriteSupport {

    private final AbstractView view;
    private final IReadWriteController controller;
    private final Action actionRead;
    private final Action actionWrite;

    public ReadWriteSupport(AbstractView view, IReadWriteController controller, String readName,
            String readDescription) {
        this.view = view;
        this.controller = controller;
        actionRead = new ReadAction(readName, readDescription);
        actionWrite = new WriteAction();
        // Writing makes sense only after something was read.
        actionWrite.setEnabled(false);
        // Hands this object to the controller, which is how the controller gets at the write
        // action; it runs last so both actions already exist when it is handed over.
        controller.setSupport(this);
    }

    public final Action getActionRead() {
        return actionRead;
    }

    public final Action getActionWrite() {
        return actionWrite;
    }

    public final IReadWriteController getController() {
        return controller;
    }

    private class ReadAction extends AbstractView.AbstractGuiProgressAction {

        private static final long serialVersionUID = -6950223761232532436L;

        ReadAction(String name, String description) {
            view.super();
            putValue(Action.NAME, name);
            putValue(Action.SHORT_DESCRIPTION, description);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Reading takes no monitor, so the one given to the progress action is not passed on.
            controller.read();
        }
    }

    private class WriteAction extends AbstractView.AbstractGuiProgressAction {

        private static final long serialVersionUID = 3458312906331254911L;

        WriteAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("gui.WRITE"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.WRITE"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The connection is checked before each write as well, not only before reading.
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.write(monitor);
        }
    }
}
