/*
 * Subtype of FLASHDATA that JAXB picks when an entry carries xsi:type EXTERN-FLASHDATA. The
 * inherited short name, long name and data format are written first, then DATAFILE.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Flash data kept in an external file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTERN-FLASHDATA", propOrder = { "datafile" })
public class EXTERNFLASHDATA extends FLASHDATA {
    @XmlElement(name = "DATAFILE", required = true)
    protected DATAFILE datafile;

    public DATAFILE getDATAFILE() {
        return datafile;
    }

    public void setDATAFILE(DATAFILE value) {
        this.datafile = value;
    }
}
