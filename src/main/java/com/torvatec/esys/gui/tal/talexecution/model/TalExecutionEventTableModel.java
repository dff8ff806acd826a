package com.torvatec.esys.gui.tal.talexecution.model;

import com.torvatec.esys.gui.Messages;

import javax.swing.table.DefaultTableModel;

/**
 * Rows of the events of a TAL execution: the name of the event source and four message columns.
 * The cells are read-only.
 */
public class TalExecutionEventTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 6129364617001327071L;

    public TalExecutionEventTableModel() {
        super(new Object[] { Messages.getString("TalExecutionEvents.column.name"),
            Messages.getString("TalExecutionEvents.column.progress"), Messages.getString("TalExecutionEvents.column.status"),
            Messages.getString("TalExecutionEvents.column.warning"), Messages.getString("TalExecutionEvents.column.message") }, 0);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
