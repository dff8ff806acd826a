/*
 * Renders a table cell as an ExternalApplicationData with icon, display name and its path as
 * tooltip, and any other value as plain text.
 */
package com.torvatec.esys.gui.extapp;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an external program with its icon and name; other cells as text.
 */
public class ExternalAppsTableRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = -1606546102580327227L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The superclass sets colors, border and the value's text; the branches below override
        // icon, text and tooltip.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof ExternalApplicationData) {
            ExternalApplicationData data = (ExternalApplicationData) value;
            setIcon(data.getIcon());
            setText(data.toString());
            setToolTipText(data.getPath());
        } else {
            // One renderer paints every cell, so the icon and tooltip of an earlier program must
            // be cleared for other values.
            setIcon(null);
            setToolTipText(null);
        }
        return this;
    }
}
