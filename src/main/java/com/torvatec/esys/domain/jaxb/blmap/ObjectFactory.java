/*
 * Creates empty instances of the bootloader map classes, a Properties and its nested Entry, for
 * JAXB and for code that builds a map.
 */
package com.torvatec.esys.domain.jaxb.blmap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the Properties model classes.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Properties createProperties() {
        return new Properties();
    }

    public Properties.Entry createPropertiesEntry() {
        return new Properties.Entry();
    }
}
