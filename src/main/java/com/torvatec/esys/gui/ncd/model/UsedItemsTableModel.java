/*
 * Table model with file, base variant and BTLD columns, backed by one UsedValueObject that holds
 * the rows. addRow and removeRow go straight to that object, which keeps rows sorted by file, so a
 * new row's index follows file order rather than insertion order. Editing a base variant clears
 * that row's BTLD.
 */
package com.torvatec.esys.gui.ncd.model;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.Messages;

import java.io.File;

import javax.swing.table.AbstractTableModel;

public class UsedItemsTableModel extends AbstractTableModel {

	private UsedValueObject tableData = null;

	private final String columnNameSelected;

	private static final int TABLE_COLUMN_FILE = 0;
	private static final int TABLE_COLUMN_BASISVARIANT = 1;
	private static final int TABLE_COLUMN_BTLD = 2;

	private static final int COLUMN_COUNT = 3;

	/**
	 * Constructor.
	 * 
	 * @param columnSelected
	 */
	public UsedItemsTableModel(final String columnSelected) {
		columnNameSelected = columnSelected;
		this.tableData = new UsedValueObject();
	}

	/**
	 * Add a row.
	 * 
	 * @param cafFile
	 */
	public void addRow(final File cafFile) {
		this.getTableData().addValueObj(cafFile);
	}

	/**
	 * Remove a row.
	 * 
	 * @param itemIndex
	 */
	public void removeRow(final int itemIndex) {
		this.getTableData().removeValueObj(itemIndex);
	}

	@Override
	public final boolean isCellEditable(final int row, final int col) {
		// Only the file column is read-only; base variant and BTLD can be edited.
		return (col > 0);
	}

	@Override
	public final String getColumnName(final int column) {
		switch (column) {
		case TABLE_COLUMN_FILE:
			return columnNameSelected;
		case TABLE_COLUMN_BASISVARIANT:
			return Messages.getString("NcdPreparation.ncdPreparation.table.baseVariant");
		case TABLE_COLUMN_BTLD:
			return Messages.getString("NcdPreparation.ncdPreparation.table.btld");
		default:
			// Column indexes beyond the three known ones get a placeholder name rather than an
			// exception.
			return "UNKNOWN";
		}
	}

	@Override
	public final Class<?> getColumnClass(final int column) {

		switch (column) {
		case TABLE_COLUMN_FILE:
			return File.class;
		case TABLE_COLUMN_BASISVARIANT:
			return BaseVariant.class;
		case TABLE_COLUMN_BTLD:
			return BtldId.class;
		default:
			return String.class;
		}
	}

	@Override
	public int getRowCount() {
		// The row count is the size of a freshly built file list from the data object.
		return this.getTableData().getFileList().size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {

		switch (columnIndex) {
		case TABLE_COLUMN_FILE:
			return this.getTableData().getFileInRow(rowIndex);
		case TABLE_COLUMN_BASISVARIANT:
			return this.getTableData().getBaseVarintInRow(rowIndex);
		case TABLE_COLUMN_BTLD:
			return this.getTableData().getBtldInRow(rowIndex);
		default:
			return "UNKNOWN";
		}
	}

	@Override
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
		// Dispatches on column class rather than on index, so it stays tied to getColumnClass.
		if (this.getColumnClass(columnIndex).equals(BaseVariant.class)) {
			BaseVariant previousValue = tableData.getBaseVarintInRow(rowIndex);
			// A value that is not a BaseVariant, such as null, falls back to EMPTY_BASE_VARIANT.
			BaseVariant newValue = UsedValueObject.EMPTY_BASE_VARIANT;
			if (aValue instanceof BaseVariant) {
				newValue = (BaseVariant) aValue;
			}
			// The BTLD is cleared only on an actual change: setting row 2 from variant A to B
			// empties its BTLD, while setting A again leaves it as it was.
			if (!previousValue.equals(newValue)) {
				tableData.setBaseVarintInRow(newValue, rowIndex);
				tableData.setBtldInRow(null, rowIndex);
				this.fireTableCellUpdated(rowIndex, TABLE_COLUMN_BTLD);
			}
		} else if (this.getColumnClass(columnIndex).equals(BtldId.class)) {
			if (aValue instanceof BtldId) {
				tableData.setBtldInRow((BtldId) aValue, rowIndex);
			} else {
				tableData.setBtldInRow(null, rowIndex);
			}
			this.fireTableCellUpdated(rowIndex, TABLE_COLUMN_BTLD);
		}

		// AbstractTableModel's setValueAt does nothing, so the value is stored by the branches
		// above. The row update event then tells listeners to repaint the whole row.
		super.setValueAt(aValue, rowIndex, columnIndex);
		this.fireTableRowsUpdated(rowIndex, rowIndex);
	}

	/**
	 * Returns the table data.
	 * 
	 * @return UsedValueObject
	 */
	public UsedValueObject getTableData() {
		return tableData;
	}
}
