/*
 * Displays the text of an ODX check result in a read-only table with one numbered row per
 * non-blank line. The table model is built once, and fillTable replaces all of its rows on every
 * call.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.tx.OdxCheckResult;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the messages of the ODX check of the container, one per row.
 */
public class ODXCheckerMessagesView extends AbstractView {

    private static final long serialVersionUID = -3003357741930914431L;

    /**
     * The model starts with zero rows and two columns: a number column and a localized message
     * column. The anonymous subclass refuses every cell edit, so rows stay exactly as fillTable
     * wrote them.
     */
    private final DefaultTableModel model = new DefaultTableModel(
            new Object[] { "#", Messages.getString("ODXCheckerMessagesView.message") }, 0) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public ODXCheckerMessagesView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout());
        JTable table = new JTable(model);
        // Caps the number column at 50 pixels so the message column gets the remaining width.
        table.getColumnModel().getColumn(0).setMaxWidth(50);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * Shows the lines of the check result; null empties the table.
     */
    public void fillTable(OdxCheckResult result) {
        // Clearing first means each call replaces the rows rather than appending to them.
        model.setRowCount(0);
        if (result == null) {
            return;
        }
        int number = 1;
        // Splits on any line break (\R) and skips blank lines without using up a number. For
        // example, the text "a\n\n  \nb" gives row 1 "a" and row 2 "b".
        for (String line : result.toString().split("\\R")) {
            if (!line.trim().isEmpty()) {
                model.addRow(new Object[] { number++, line });
            }
        }
    }
}
