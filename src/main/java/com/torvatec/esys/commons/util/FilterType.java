/*
 * Holds a name, a class and a selected flag, where only the flag has a setter after construction.
 */
package com.torvatec.esys.commons.util;

public class FilterType {

    private String name;
    private Class obj;
    /**
     * The constructor always overwrites this false default.
     */
    private boolean selected = false;

    public FilterType(String name, Class obj, boolean selected) {
        this.name = name;
        this.obj = obj;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public Class getObj() {
        return obj;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
