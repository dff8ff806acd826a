/*
 * Leaf of a special data group: @XmlValue puts the element text into value, and the SI and TI
 * attributes sit beside it. SDGType keeps these leaves in its mixed list.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One special data value with its semantic info.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SD", propOrder = { "value" })
public class SD {
    // Holds the whole text content; with @XmlValue the class can have attributes but no child
    // elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "SI")
    protected String si;
    @XmlAttribute(name = "TI")
    protected String ti;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSI() {
        return si;
    }

    public void setSI(String value) {
        this.si = value;
    }

    public String getTI() {
        return ti;
    }

    public void setTI(String value) {
        this.ti = value;
    }
}
