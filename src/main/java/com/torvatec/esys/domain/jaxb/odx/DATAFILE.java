/*
 * Maps a DATAFILE element: its text content is the file name, and it has a required
 * LATEBOUND-DATAFILE boolean attribute.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The name (pattern) of the file holding flash data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATAFILE", propOrder = { "value" })
public class DATAFILE {
    // The whole text content, kept as written.
    @XmlValue
    protected String value;
    // A Boolean object: null if the attribute is missing. Schema boolean text reads as 1 or true
    // for true and 0 or false for false.
    @XmlAttribute(name = "LATEBOUND-DATAFILE", required = true)
    protected Boolean latebounddatafile;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getLATEBOUNDDATAFILE() {
        return latebounddatafile;
    }

    public void setLATEBOUNDDATAFILE(Boolean value) {
        this.latebounddatafile = value;
    }
}
