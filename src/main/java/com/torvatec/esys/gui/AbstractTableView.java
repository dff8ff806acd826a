package com.torvatec.esys.gui;

import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * View with a table in a scroll pane. Subclasses set the table's editors, renderers and
 * listeners; the controller calls these hooks once the view is built.
 */
public abstract class AbstractTableView extends AbstractView {

    private static final long serialVersionUID = 5470915224419373113L;

    private final JTable table = new JTable();
    private JScrollPane jScrollPane;

    protected AbstractTableView(Frame frame) {
        super(frame);
    }

    public JTable getTable() {
        return table;
    }

    public JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane(table);
        }
        return jScrollPane;
    }

    protected abstract void setModelListener();

    protected abstract void setTableEditors();

    protected abstract void setCellRenderer();

    public abstract void initColumnWidth();
}
