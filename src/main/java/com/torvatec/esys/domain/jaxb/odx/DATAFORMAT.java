/*
 * Maps a DATAFORMAT element: a SELECTION attribute naming the format and a text value.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The format of flash data (text is only used for user defined formats).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATAFORMAT", propOrder = { "value" })
public class DATAFORMAT {
    @XmlValue
    protected String value;
    // Read through DATAFORMATSELECTION's XML texts, so SELECTION="MOTOROLA-S" gives MOTOROLA_S.
    // The text in value is kept as written, whatever the selection.
    @XmlAttribute(name = "SELECTION", required = true)
    protected DATAFORMATSELECTION selection;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DATAFORMATSELECTION getSELECTION() {
        return selection;
    }

    public void setSELECTION(DATAFORMATSELECTION value) {
        this.selection = value;
    }
}
