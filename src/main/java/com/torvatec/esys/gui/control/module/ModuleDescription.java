package com.torvatec.esys.gui.control.module;

import java.util.Objects;

/**
 * Describes a module of the navigator: its id (the key of its ModuleId), the section it is listed
 * in, the message keys of its name and section, its icon and the class of its controller.
 */
public final class ModuleDescription {

    private final String id;
    private final String sectionId;
    private final String sectionNameKey;
    private final String nameKey;
    private final String icon;
    private final String controllerClassName;

    public ModuleDescription(String id, String sectionId, String sectionNameKey, String nameKey, String icon,
            String controllerClassName) {
        this.id = Objects.requireNonNull(id);
        this.sectionId = sectionId;
        this.sectionNameKey = sectionNameKey;
        this.nameKey = nameKey;
        this.icon = icon;
        this.controllerClassName = controllerClassName;
    }

    public String getId() {
        return id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionNameKey() {
        return sectionNameKey;
    }

    public String getNameKey() {
        return nameKey;
    }

    /**
     * @return classpath path of the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return the class of the module controller, which has a constructor taking the main frame
     */
    public String getControllerClassName() {
        return controllerClassName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModuleDescription && id.equals(((ModuleDescription) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
