/*
 * A SortingTable that stores the controller passed to its constructor and defines a drag-and-drop
 * DataFlavor for TableDataVector, an inner Transferable that wraps a Vector.
 */
package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.gui.component.SortingTable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

public class ExternalAppsTable extends SortingTable {

	/**
	 * The flavor's representation class is TableDataVector, so a transfer in this flavor carries
	 * the wrapper object itself.
	 */
	private static DataFlavor tabledatavectorFLAVOR = new DataFlavor(TableDataVector.class,
			"tableDataVector");

	// reference to the IExternalApplicationController
	private IExternalApplicationController controller;

	public ExternalAppsTable(IExternalApplicationController externalAppsController) {
		super();
		this.controller = externalAppsController;
	}

	// class for DataFlavor
	private class TableDataVector implements Transferable {
		private Vector vector;

		public TableDataVector(Vector vector) {
			this.vector = vector;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] {tabledatavectorFLAVOR};
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor df) {
			return df.equals(tabledatavectorFLAVOR);
		}

		@Override
		public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException, IOException {
			// Answers only its own flavor, returning itself so the receiver gets the wrapped
			// vector; any other flavor yields null.
			if (df.equals(tabledatavectorFLAVOR)) {
				return this;
			} else {
				return null;
			}
		}
	}

}
