/*
 * Shows a read-only list of VIN strings. updateVinList replaces the model contents with each VIN's
 * text, getVinEntries rebuilds VIN objects from that text, and a custom selection model keeps rows
 * from being selected.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.gui.ncd.view.VinListDisplayView;
import com.torvatec.psdz.api.data.VIN;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;

public class VinListDisplayController {

	private VinListDisplayView vinView = null;
	private final DefaultListModel<String> vinModel;

	public VinListDisplayController(final Frame frame) {
		vinView = new VinListDisplayView(frame);
		vinModel = new DefaultListModel<String>();
		vinView.getVinList().setModel(vinModel);
		vinView.getVinList().setSelectionModel(new DisabledItemSelectionModel());
	}

	public VinListDisplayView getView() {

		return vinView;
	}
	
	public void updateVinList(final List<VIN> VINs) {
		// Clears first so the list shows only the given VINs; a null list throws
		// NullPointerException.
		vinModel.removeAllElements();
		for (final VIN vin : VINs) {
			vinModel.addElement(vin.getVIN());
		}
	}
	
	public List<VIN> getVinEntries () {
		final List<VIN> vins = new ArrayList<VIN>();
		for (int i=0 ; i< vinModel.getSize(); i++) {
			vins.add(new VIN(vinModel.getElementAt(i)));
		}
		return vins;
	}

	/**
	 * Make the JList not selectable
	 */
	private static class DisabledItemSelectionModel extends DefaultListSelectionModel {

		@Override
		public void setSelectionInterval(final int index0, final int index1) {
			// Every requested interval is forwarded as -1 to -1, so clicking a row selects
			// nothing.
			super.setSelectionInterval(-1, -1);
		}
	}

}
