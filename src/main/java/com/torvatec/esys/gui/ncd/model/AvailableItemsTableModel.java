/*
 * Table model for a single read-only column of files. Reporting File as the column class lets
 * JTable pick renderers by type.
 */
package com.torvatec.esys.gui.ncd.model;

import java.io.File;

import javax.swing.table.DefaultTableModel;

/**
 * Model for the caf-Files.
 * 
 */
public class AvailableItemsTableModel extends DefaultTableModel {

	public AvailableItemsTableModel() {
		super();
		// The no-argument super constructor creates no columns, so the single column is set here.
		setColumnCount(1);
	}

	/**
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	@Override
	public final boolean isCellEditable(final int row, final int column) {
		return false;
	}

	/**
	 * @see javax.swing.table.DefaultTableModel#getColumnClass(int)
	 */
	@Override
	public final Class<File> getColumnClass(final int columnindex) {
		return File.class;
	}
}
