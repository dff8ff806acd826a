/*
 * Implements the event monitor as a five-column table in which column 0 holds the event name. Each
 * incoming ExecutionEvent either updates the given column of the rows whose name matches or adds a
 * new row. The constructor creates the table model and hands it to the view, so the view and the
 * update methods share one model.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.domain.IEventMonitor;
import com.torvatec.esys.domain.tal.ExecutionEvent;
import com.torvatec.esys.gui.tal.talexecution.model.TalExecutionEventTableModel;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionEventView;

import java.awt.Frame;

import javax.swing.table.DefaultTableModel;

/**
 * Controller for event monitor.
 */
public class TalExecutionEventController implements IEventMonitor {

    private TalExecutionEventTableModel eventsTableModel;

    private final TalExecutionEventView talExecutionEventView;

    public TalExecutionEventController(Frame frame) {
        talExecutionEventView = new TalExecutionEventView(frame);
        talExecutionEventView.setTableModel(getEventsTableModel());
    }

    public TalExecutionEventView getView() {
        return talExecutionEventView;
    }

    /**
     * Creates the model on first use; the constructor's call ensures eventsTableModel is non-null
     * before clearEventsTable or showEvent use the field directly.
     */
    private DefaultTableModel getEventsTableModel() {
        if (eventsTableModel == null) {
            eventsTableModel = new TalExecutionEventTableModel();
        }
        return eventsTableModel;
    }

    /**
     * Clears the events table.
     */
    public final void clearEventsTable() {
        eventsTableModel.setNumRows(0);
    }

    /**
     * Adds an event to the events table.
     * 
     * @param name type of event
     * @param message message to print in table
     * @param column column to print message
     */
    public final void showEvent(String name, String message, int column) {
        // Example: showEvent("A", "ok", 2) on a table with a row named "A" sets column 2 of that
        // row; every matching row is updated, not only the first.
        boolean found = false;
        for (int z = 0; z < eventsTableModel.getRowCount(); z++) {
            if (name.equals(eventsTableModel.getValueAt(z, 0))) {
                found = true;
                eventsTableModel.setValueAt(message, z, column);
            }
        }
        if (!found) {
            String[] row =
                new String[] { name, "", "", "", "" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            // For a new row the column must lie between 0 and 4, otherwise the array assignment
            // throws; a column of 0 replaces the name.
            row[column] = message;
            eventsTableModel.addRow(row);
        }
        eventsTableModel.fireTableDataChanged();
    }

    public final void addEvent(Object eventObject) {
        // Objects that are not ExecutionEvent are ignored without any error.
        if (eventObject instanceof ExecutionEvent) {
            ExecutionEvent event = (ExecutionEvent) eventObject;
            showEvent(event.getName(), event.getMessage(), event.getColumn());
        }
    }
}
