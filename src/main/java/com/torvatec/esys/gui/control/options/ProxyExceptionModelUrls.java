/*
 * Holds the one shared list model of proxy exception hosts, filled from the proxy.exceptionUrl
 * property.
 */
package com.torvatec.esys.gui.control.options;

/**
 * The hosts that are reached without the proxy (property proxy.exceptionUrl).
 */
public final class ProxyExceptionModelUrls extends AbstractUrlModel {

    private static final long serialVersionUID = 8893213290066140470L;

    private static ProxyExceptionModelUrls listModel;

    private ProxyExceptionModelUrls() {
        super();
    }

    /**
     * Creates and loads the model on the first call only; later calls return the same instance.
     * synchronized keeps two first calls from building two models.
     */
    public static synchronized ProxyExceptionModelUrls getInstance() {
        if (listModel == null) {
            listModel = new ProxyExceptionModelUrls();
            listModel.loadModelFromProperies("proxy.exceptionUrl");
        }
        return listModel;
    }

    /**
     * Replaces every entry with the stored list, dropping edits that were not written back.
     */
    public void reloadModelFromProperies() {
        loadModelFromProperies("proxy.exceptionUrl");
    }
}
