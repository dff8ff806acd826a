package com.torvatec.esys.gui.ncd.model;

import com.torvatec.esys.domain.pdx.BaseVariant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the caf-Files displayed in the table.
 * 
 */
public class UsedValueObject {

	public static class TableElement {

		private File file;
		private BaseVariant baseVariant;
		private BtldId btldid;

		/**
		 * Construct
		 * 
		 * @param file The caf-File.
		 */
		public TableElement(final File file) {
			this.file = file;
			this.baseVariant = EMPTY_BASE_VARIANT;
			this.btldid = null;
		}

		/**
		 * Returns a caf-File.
		 * 
		 * @return the caf-File.
		 */
		File getFile() {
			return file;
		}

		/**
		 * Sets a caf-File.
		 * 
		 * @param file the caf-File.
		 */
		void setFile(final File file) {
			this.file = file;
		}

		/**
		 * Return a base variant.
		 * 
		 * @return base variant.
		 */
		BaseVariant getBaseVariant() {
			return this.baseVariant;
		}

		/**
		 * Sets a baseVariant.
		 * 
		 * @param baseVariant base variant.
		 */
		void setBaseVariant(final BaseVariant baseVariant) {
			this.baseVariant = baseVariant;
		}

		/**
		 * Returns a BTLD-ID.
		 * 
		 * @return the BTLD-ID.
		 */
		BtldId getBtldid() {
			return btldid;
		}

		/**
		 * Sets a BTLD-ID.
		 * 
		 * @param btldid the BTLD-ID.
		 */
		void setBtldid(final BtldId btldid) {
			this.btldid = btldid;
		}
	}

	/**
	 * Default base variant for every new row and for edits that supply no BaseVariant.
	 */
	public static final BaseVariant EMPTY_BASE_VARIANT = new BaseVariant("<ALL>", "");

	private static final String SIZE = ". Size ";

	private final List<TableElement> elementList = new ArrayList<>();

	public UsedValueObject() {
		super();
	}

	public Map<File, String> getSelection() {
		final Map<File, String> resultMap = new HashMap<File, String>();
		for (int index = 0; index < getTableSize(); index++) {
			// Every row needs a BTLD here: a null one throws on toString, so check
			// isSelectionValid first. Rows with the same file keep the later BTLD.
			resultMap.put(getFileInRow(index), getBtldInRow(index).toString());
		}
		return resultMap;
	}

	public boolean isSelectionValid() {
		// An empty table is never a valid selection, and neither is one with any row lacking a
		// BTLD.
		if (getTableSize() == 0) {
			return false;
		}

		for (final BtldId btld : getBtldList()) {
			if (btld == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Add value
	 */
	void addValueObj(final File file) {
		// A null file is ignored.
		if (file != null) {
			// Keeps rows sorted by File order. The search relies on the list already being sorted,
			// which holds while rows enter only through this method.
			int index = Collections.binarySearch(getFileList(), file);
			if (index < 0) {
				// index ^= -1 equals -index - 1: a result of -3 gives insertion point 2. A file
				// already present is inserted at its found position, so duplicates sit side by
				// side.
				index ^= -1; // negative result encodes the insertion point
			}
			elementList.add(index, new TableElement(file));
		}
	}

	/**
	 * Remove value object
	 */
	void removeValueObj(final int index) {
		verifyIndex(index);
		elementList.remove(index);
	}

	/**
	 * Returns a caf-File.
	 * 
	 * @param index The index.
	 * @return the caf-File.
	 */
	File getFileInRow(final int index) {
		verifyIndex(index);
		return elementList.get(index).getFile();
	}

	/**
	 * Returns a BTLD-ID.
	 * 
	 * @param index The index.
	 * @return the BTLD-ID.
	 */
	BtldId getBtldInRow(final int index) {
		verifyIndex(index);
		return elementList.get(index).getBtldid();
	}

	/**
	 * Sets a BTLD-ID.
	 * 
	 * @param aValue the BTLD-ID.
	 * @param index The index.
	 */
	void setBtldInRow(final BtldId aValue, final int index) {
		verifyIndex(index);
		final TableElement e = elementList.get(index);
		e.setBtldid(aValue);
	}

	/**
	 * Get Base var
	 *
	 * @param index
	 * @return the base variant in the given row
	 */
	BaseVariant getBaseVarintInRow(final int index) {
		verifyIndex(index);
		return (elementList.get(index).getBaseVariant());
	}

	/**
	 * Sets the base var
	 */
	void setBaseVarintInRow(final BaseVariant aValue, final int index) {
		verifyIndex(index);
		final TableElement e = elementList.get(index);
		e.setBaseVariant(aValue);
	}

	/**
	 * Returns a fresh list; changing it does not change the rows.
	 */
	List<File> getFileList() {
		final List<File> fileList = new ArrayList<File>();
		for (int i = 0; i < getTableSize(); i++) {
			fileList.add(i, elementList.get(i).getFile());
		}
		return fileList;
	}

	/**
	 * Aggregate all btld entries
	 *
	 * @return List
	 */
	private List<BtldId> getBtldList() {
		final List<BtldId> btldList = new ArrayList<BtldId>();

		for (int i = 0; i < getTableSize(); i++) {
			btldList.add(i, elementList.get(i).getBtldid());
		}

		return btldList;

	}

	private void verifyIndex(final int index) {
		// All row accessors reject an out-of-range index with IllegalArgumentException, not
		// IndexOutOfBoundsException.
		if ((index < 0) || (index >= getTableSize())) {
			throw new IllegalArgumentException("Invalid caf rowIndex " + index + SIZE + this.getTableSize());
		}
	}

	private int getTableSize() {
		return elementList.size();
	}

}
