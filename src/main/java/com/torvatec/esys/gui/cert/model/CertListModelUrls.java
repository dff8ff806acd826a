/*
 * Single shared list of certificate server URLs, loaded from the property CERT_SERVER_URL_LIST on
 * the first getInstance call; reloadModelFromProperies reads that property again.
 */
package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.gui.control.options.AbstractUrlModel;

/**
 * The list of certificate backend URLs, kept in the property CERT_SERVER_URL_LIST.
 */
public class CertListModelUrls extends AbstractUrlModel {

	private static final String PROPERTY = "CERT_SERVER_URL_LIST";

	private static CertListModelUrls listModel = null;

	private CertListModelUrls() {
	}

	/**
	 * Synchronized so that concurrent first calls create and load only one instance.
	 */
	public static synchronized CertListModelUrls getInstance() {
		if (listModel == null) {
			listModel = new CertListModelUrls();
			listModel.loadModelFromProperies(PROPERTY);
		}
		return listModel;
	}

	public void reloadModelFromProperies() {
		loadModelFromProperies(PROPERTY);
	}
}
