package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;

import java.util.List;

import javax.swing.DefaultListModel;

/**
 * List of URLs kept in a property as a list separated by ";" or ",".
 */
public abstract class AbstractUrlModel extends DefaultListModel<String> {

    private static final long serialVersionUID = -4131813069937391727L;

    /** Separator used when the list is written back. */
    public static final String SEPARATOR = ";";

    protected AbstractUrlModel() {
        super();
    }

    /**
     * Replaces the entries by those of the property.
     */
    protected void loadModelFromProperies(String key) {
        clear();
        List<String> urls = PropertyManager.getURLListFromProperty(key, "");
        for (String url : urls) {
            if (url != null && !url.trim().isEmpty()) {
                addElement(url.trim());
            }
        }
    }

    /**
     * @return the entries joined by the separator
     */
    public String toSeparatedList() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < getSize(); i++) {
            if (i > 0) {
                result.append(SEPARATOR);
            }
            result.append(getElementAt(i));
        }
        return result.toString();
    }
}
