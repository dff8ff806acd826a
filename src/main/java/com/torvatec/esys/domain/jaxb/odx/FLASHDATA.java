/*
 * Base JAXB type for flash data entries. @XmlSeeAlso registers EXTERNFLASHDATA with the context,
 * so an xsi:type attribute can select the subclass during unmarshalling. Marshalling an
 * EXTERNFLASHDATA held in a FLASHDATAS list emits the matching xsi:type. Attributes are declared
 * after the elements here, but only propOrder governs the order of child elements.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Flash data of a memory; the concrete kind is given by xsi:type (e.g. EXTERN-FLASHDATA).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASHDATA", propOrder = { "shortname", "longname", "dataformat" })
@XmlSeeAlso({ EXTERNFLASHDATA.class })
public class FLASHDATA {
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    // Required by the schema, yet left null if DATAFORMAT is missing and no schema is set on the
    // unmarshaller.
    @XmlElement(name = "DATAFORMAT", required = true)
    protected DATAFORMAT dataformat;
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;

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

    public DATAFORMAT getDATAFORMAT() {
        return dataformat;
    }

    public void setDATAFORMAT(DATAFORMAT value) {
        this.dataformat = value;
    }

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
}
