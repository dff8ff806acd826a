/*
 * Caption of an SDG element with a required ID attribute, an optional OID, a SHORT-NAME and an
 * optional TEXT LONG-NAME, written in that element order.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The caption of a special data group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG-CAPTION", propOrder = { "shortname", "longname" })
public class SDGCAPTION {
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    // A plain string, unlike the long name, which is a TEXT object that can carry a TI attribute;
    // both getters return null when their element is missing.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }
}
