package com.torvatec.esys.gui.sfa.model;

import com.torvatec.esys.gui.control.options.AbstractUrlModel;

/**
 * This a list of urls for SFA. It just extends the AbstractUrlModel
 */
public class SfaListModelUrls extends AbstractUrlModel {
	
	private static SfaListModelUrls listModel = null;
	
	/**
	 * hide constructor for singleton pattern
	 */
	private SfaListModelUrls() {
		
	}
	
	/**
	 * singleton access, loads the entries on first use
	 */
	public static synchronized SfaListModelUrls getInstance() {
		// Creation and first load both run under the class lock, so no caller gets an unloaded
		// instance.
		if (listModel == null) {
			listModel = new SfaListModelUrls();
			listModel.loadModelFromProperies("SFA_SERVER_URL_LIST");
		}
		return listModel;
	}
	
	/**
	 * reloads the entries from Properties file
	 */
	public void reloadModelFromProperies() {
		// Uses the same property key as the first load.
		loadModelFromProperies("SFA_SERVER_URL_LIST");
	}
}
