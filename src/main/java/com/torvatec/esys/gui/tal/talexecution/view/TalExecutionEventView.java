/*
 * A scroll pane around a single JTable whose model is supplied from outside. The table starts with
 * JTable's empty default model until setTableModel is called.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.AbstractView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Table of the events of the running TAL execution.
 */
public class TalExecutionEventView extends AbstractView {

    private static final long serialVersionUID = -2030781593306812452L;

    private final JTable table = new JTable();

    public TalExecutionEventView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public void setTableModel(TableModel model) {
        // Replaces the whole model; with JTable's default column creation, the columns are rebuilt
        // from the new model.
        table.setModel(model);
    }

    public JTable getTable() {
        return table;
    }
}
