/*
 * Holds one external program: a fixed name and path, a changeable parameter string and an icon.
 * Equality and hash use name, path and parameter; toString gives the label that
 * ExternalAppsTableRenderer shows in a cell.
 */
package com.torvatec.esys.gui.extapp;

import java.util.Objects;

import javax.swing.Icon;

/**
 * An external program: name, path, start parameters and the icon shown for it.
 */
public class ExternalApplicationData {

    /**
     * name and path never change after construction; parameter and icon can be set later.
     */
    private final String name;
    private final String path;
    private String parameter;
    private Icon icon;

    public ExternalApplicationData(String name, String path, String parameter) {
        this.name = name;
        this.path = path;
        this.parameter = parameter;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * The icon plays no part, so two entries that differ only in icon are equal. Changing the
     * parameter also changes the hash of an object already kept in a hash set or used as a map
     * key.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExternalApplicationData)) {
            return false;
        }
        ExternalApplicationData other = (ExternalApplicationData) obj;
        return Objects.equals(name, other.name) && Objects.equals(path, other.path)
                && Objects.equals(parameter, other.parameter);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path, parameter);
    }

    /**
     * The name, or the path if the program has no name.
     */
    @Override
    public String toString() {
        // With an empty or null name the path is shown; if the path is null too, the text is
        // "null".
        return name == null || name.isEmpty() ? String.valueOf(path) : name;
    }
}
