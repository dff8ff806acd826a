/*
 * Maps tBaseVariant, whose content is only the optional name attribute.
 */
package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The base variant name of an ECU.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBaseVariant")
public class TBaseVariant {

    /**
     * Null when the attribute is absent.
     */
    @XmlAttribute(name = "name")
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
