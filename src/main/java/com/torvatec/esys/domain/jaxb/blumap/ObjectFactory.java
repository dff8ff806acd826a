/*
 * Creates empty BLUMap and BLUMap.Mapping instances; as the package's registry, it lets JAXB build
 * these classes.
 */
package com.torvatec.esys.domain.jaxb.blumap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the BLUMap model classes.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public BLUMap createBLUMap() {
        return new BLUMap();
    }

    public BLUMap.Mapping createBLUMapMapping() {
        return new BLUMap.Mapping();
    }
}
