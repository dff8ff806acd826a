/*
 * Keeps named FilterType entries in a table; addType registers them and setSelected changes the
 * flag of one already there.
 */
package com.torvatec.esys.commons.util;

import java.util.Enumeration;
import java.util.Hashtable;

public class FilterModel {

    private final Hashtable<String, FilterType> types = new Hashtable<String, FilterType>();

    public FilterModel () {
    }

    public void addType(String name, Class<?> obj, boolean selected) {
        // A repeated name replaces the earlier entry, so getSize counts distinct names.
        types.put(name, new FilterType(name, obj, selected));
    }

    public int getSize() {
        return types.size();
    }

    public Enumeration<FilterType> getTypes() {
        return types.elements();
    }

    public void setSelected(String name, boolean selected) {
        FilterType filterType = types.get(name);
        // Names never added are ignored rather than reported.
        if (filterType != null) {
            filterType.setSelected(selected);
        }
    }

}
