package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

/**
 * Table of the CBB request data: one row per certificate capable ECU and kind of memory object
 * (certificate signing request or SecOC key list). A file can be loaded into each row; its content
 * goes into the request.
 */
public class EditCbbRequestDataTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final int COLUMN_ECU = 0;

	private static final int COLUMN_TYPE = 1;

	private static final int COLUMN_FILE = 2;

	private static final int COLUMN_LOAD = 3;

	private final TableData tableData;

	private EditCbbRequestDataTableModel(final List<EcuIdentifierCert> ecus) {
		tableData = new TableData(ecus);
	}

	/**
	 * @param ecus
	 *            the ECUs; null for an empty table
	 */
	public static EditCbbRequestDataTableModel createTableModel(final List<EcuIdentifierCert> ecus) {
		return new EditCbbRequestDataTableModel(ecus);
	}

	public TableData getTableData() {
		return tableData;
	}

	public boolean columnContainsLoadButton(final int column) {
		return column == COLUMN_LOAD;
	}

	@Override
	public int getRowCount() {
		return tableData.memObjEcuList.size();
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(final int column) {
		switch (column) {
		case COLUMN_ECU:
			return Messages.getString("CertManagement.CbbTransferData.table.ecu");
		case COLUMN_TYPE:
			return Messages.getString("CertManagement.CbbTransferData.table.type");
		case COLUMN_FILE:
			return Messages.getString("CertManagement.CbbTransferData.table.file");
		default:
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(final int column) {
		return column == COLUMN_LOAD ? JButton.class : String.class;
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		return column == COLUMN_LOAD;
	}

	@Override
	public Object getValueAt(final int row, final int column) {
		switch (column) {
		case COLUMN_ECU:
			return String.valueOf(tableData.memObjEcuList.get(row));
		case COLUMN_TYPE:
			return tableData.types.get(row).name();
		case COLUMN_FILE:
			final File file = tableData.filenames.get(row);
			return file == null ? "" : file.getName();
		default:
			return "...";
		}
	}

	/**
	 * The rows of the table, as parallel lists: the ECU, the kind of object, the loaded file (null
	 * if none) and its content ("" if none).
	 */
	public final class TableData {

		private final List<EcuIdentifierCert> memObjEcuList = new ArrayList<>();

		private final List<SecMemObjectCert> types = new ArrayList<>();

		private final List<File> filenames = new ArrayList<>();

		private final List<String> memObjSerializedString = new ArrayList<>();

		TableData(final List<EcuIdentifierCert> ecus) {
			if (ecus != null) {
				for (EcuIdentifierCert ecu : ecus) {
					for (SecMemObjectCert type : SecMemObjectCert.values()) {
						memObjEcuList.add(ecu);
						types.add(type);
						filenames.add(null);
						memObjSerializedString.add("");
					}
				}
			}
		}

		public List<EcuIdentifierCert> getMemObjEcuList() {
			return memObjEcuList;
		}

		public List<File> getFilenames() {
			return filenames;
		}

		public List<String> getMemObjSerializedString() {
			return memObjSerializedString;
		}

		public SecMemObjectCert getActualType(final int row) {
			return types.get(row);
		}

		/**
		 * Removes all loaded files from the rows.
		 */
		public void resetList() {
			for (int i = 0; i < filenames.size(); i++) {
				filenames.set(i, null);
				memObjSerializedString.set(i, "");
			}
			fireTableDataChanged();
		}
	}
}
