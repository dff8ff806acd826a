package com.torvatec.esys.gui.cert.view;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Cell editor of the button columns of a table: the cell shows a button, and a click on it ends
 * the editing at once, so the table's click handling acts on the cell. The cell value is not
 * changed.
 */
public class ButtonTableEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final JButton button = new JButton();

	private transient Object value;

	public ButtonTableEditor() {
		super(new JCheckBox());
		setClickCountToStart(1);
		button.setOpaque(true);
		button.addActionListener(e -> fireEditingStopped());
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, final Object cellValue, final boolean isSelected,
			final int row, final int column) {
		value = cellValue;
		button.setText(cellValue == null ? "" : cellValue.toString());
		return button;
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}
}
