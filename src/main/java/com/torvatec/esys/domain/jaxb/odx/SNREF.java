/*
 * Single-attribute reference: SHORT-NAME holds the target's short name as plain text, and this
 * class does no lookup or check of that name.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to an element by its short name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SNREF")
public class SNREF {
    @XmlAttribute(name = "SHORT-NAME", required = true)
    protected String shortname;

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }
}
