package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IFormat;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Makes one property of a model object editable as a tree node value. The property is read and
 * written through its bean getter and setter; for an entry of a list property the wrapper holds
 * the entry and replaces it in the list.
 */
public class AttributeWrapper {

    private final Object owner;
    private final String name;
    private final IFormat format;
    private Class type;
    private Object listEntry;
    private boolean listProperty;

    public AttributeWrapper(Object owner, String name, IFormat format) {
        this.owner = owner;
        this.name = name;
        this.format = format;
        init();
    }

    /**
     * Wraps one entry of a list property.
     */
    public AttributeWrapper(Object owner, String name, Object entry, Class type, IFormat format) {
        this.owner = owner;
        this.name = name;
        this.format = format;
        this.listProperty = true;
        this.listEntry = entry;
        this.type = type;
    }

    /**
     * Finds the type of the property. Subclasses that read and write the value themselves skip it.
     */
    protected void init() {
        Method getter = PropertyAccess.findGetter(owner.getClass(), getPropertyName());
        if (getter != null) {
            type = getter.getReturnType();
        }
    }

    /**
     * @return the bean name of the property, without any list marker
     */
    public final String getPropertyName() {
        return PropertyAccess.baseName(name);
    }

    public final String getName() {
        return name;
    }

    public final Object getOwner() {
        return owner;
    }

    public final IFormat getFormat() {
        return format;
    }

    public Class getType() {
        return type;
    }

    public boolean isListEntry() {
        return listProperty;
    }

    public Object getValue() {
        if (listProperty) {
            return listEntry;
        }
        return PropertyAccess.get(owner, getPropertyName());
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object newValue) {
        if (listProperty) {
            List<Object> list = (List<Object>) PropertyAccess.get(owner, getPropertyName());
            int index = list.indexOf(listEntry);
            if (index >= 0) {
                list.set(index, newValue);
            } else {
                list.add(newValue);
            }
            listEntry = newValue;
            return;
        }
        PropertyAccess.set(owner, getPropertyName(), newValue, type);
    }

    public String getLabel() {
        return listProperty ? "" : getPropertyName() + "=";
    }

    /**
     * @return the value in the form of the format, or its plain text without a format
     */
    public String getText() {
        Object value = getValue();
        if (format != null) {
            return format.format(value);
        }
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public String toString() {
        String text;
        try {
            text = getText();
        } catch (RuntimeException ex) {
            text = String.valueOf(getValue());
        }
        return getLabel() + text;
    }
}
