/*
 * Text node with an optional TI attribute; the element's whole text becomes value. It is the type
 * of the LONG-NAME fields in FLASH, SESSION, SEGMENT and the other identified types.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A text with an optional text id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEXT", propOrder = { "value" })
public class TEXT {
    @XmlValue
    protected String value;
    @XmlAttribute(name = "TI")
    protected String ti;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTI() {
        return ti;
    }

    public void setTI(String value) {
        this.ti = value;
    }
}
