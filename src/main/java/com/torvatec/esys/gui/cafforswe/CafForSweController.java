/*
 * Builds a modal dialog with a table of the model's CAFD entries and OK and Cancel buttons, and
 * blocks in the constructor until the dialog is hidden. The table model reads its rows straight
 * from the model's entries and writes checkbox changes back into each entry's selected flag, so
 * getModel().getSelectedCAFDs() reflects the user's choice afterwards. Only OK clears the
 * cancelled flag; Cancel, like any close that does not go through OK, leaves it true.
 */
package com.torvatec.esys.gui.cafforswe;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the CAFDs found for the SWEs of an ECU in a modal dialog and lets the user select those to
 * put into the target SVT. The constructor returns when the dialog is closed.
 */
public class CafForSweController {

	private static final String[] COLUMNS = { "", "SWE", "I-Step", "CAFD" };

	private final CafForSweModel model;

	/**
	 * Starts true so that every way of closing except OK counts as cancelled.
	 */
	private boolean cancelled = true;

	public CafForSweController(final Frame frame, final CafForSweModel model) {
		this.model = model;
		final DialogEscape dialog = new DialogEscape(frame, true);
		dialog.setTitle(Messages.getString("CafForSwe.title") + " " + model.getECU());
		final JTable table = new JTable(new CafdTableModel(model.getCafds()));
		table.getColumnModel().getColumn(0).setMaxWidth(30);
		final JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(600, 300));
		final JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> {
			// Commits a checkbox edit that is still open; otherwise the last click might not reach
			// the entry before the caller reads the selection.
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			cancelled = false;
			dialog.setVisible(false);
		});
		final JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> dialog.setVisible(false));
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.centerDialog();
		// Blocks here because the dialog is modal; the following line runs only once a button or a
		// close hides the dialog.
		dialog.setVisible(true);
		dialog.dispose();
	}

	/**
	 * @return true if the dialog was closed without OK
	 */
	public boolean wasCancelled() {
		return cancelled;
	}

	public CafForSweModel getModel() {
		return model;
	}

	private static final class CafdTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		private final transient List<CafForSweModel.Cafd> rows;

		CafdTableModel(final List<CafForSweModel.Cafd> rows) {
			this.rows = rows;
		}

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(final int column) {
			return COLUMNS[column];
		}

		@Override
		public Class<?> getColumnClass(final int column) {
			// Returning Boolean makes JTable render and edit column 0 as a checkbox.
			return column == 0 ? Boolean.class : String.class;
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			// Only the checkbox column is editable; SWE, I-step and CAFD stay read-only.
			return column == 0;
		}

		@Override
		public Object getValueAt(final int row, final int column) {
			final CafForSweModel.Cafd cafd = rows.get(row);
			switch (column) {
			case 0:
				return cafd.isSelected();
			case 1:
				return String.valueOf(cafd.getSWE());
			case 2:
				return cafd.getIStufe();
			// With four columns, this branch serves column 3, the CAFD.
			default:
				return String.valueOf(cafd.getCAFD());
			}
		}

		@Override
		public void setValueAt(final Object value, final int row, final int column) {
			if (column == 0) {
				// Any value that is not TRUE, including null, deselects the entry.
				rows.get(row).setSelected(Boolean.TRUE.equals(value));
				// Notifies the table so the cell repaints with the stored value.
				fireTableCellUpdated(row, column);
			}
		}
	}
}
