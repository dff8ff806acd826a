/*
 * Maps a DATABLOCK element: ID, optional OID and TYPE attributes, then SHORT-NAME, LONG-NAME,
 * FLASHDATA-REF, SEGMENTS and SDGS children in that order. Hyphenated XML names become fields
 * without hyphens and capitalised accessors, such as FLASHDATA-REF to getFLASHDATAREF.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A data block: the flash data it takes, its segments and special data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATABLOCK", propOrder = { "shortname", "longname", "flashdataref", "segments", "sdgs" })
public class DATABLOCK {
    // Required like TYPE, but this is checked only by schema validation, so the field can still be
    // null after reading.
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    // Optional: null when absent, and not written when null.
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    // LONG-NAME, FLASHDATA-REF, SEGMENTS and SDGS are all optional children and stay null when
    // missing.
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    // Keeps the link object as it was read; nothing here resolves it to the flash data it names.
    @XmlElement(name = "FLASHDATA-REF")
    protected ODXLINK flashdataref;
    @XmlElement(name = "SEGMENTS")
    protected SEGMENTS segments;
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;
    // propOrder does not order attributes, so declaring TYPE after the elements has no effect on
    // the output.
    @XmlAttribute(name = "TYPE", required = true)
    protected String type;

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

    public ODXLINK getFLASHDATAREF() {
        return flashdataref;
    }

    public void setFLASHDATAREF(ODXLINK value) {
        this.flashdataref = value;
    }

    public SEGMENTS getSEGMENTS() {
        return segments;
    }

    public void setSEGMENTS(SEGMENTS value) {
        this.segments = value;
    }

    public SDGS getSDGS() {
        return sdgs;
    }

    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    public String getTYPE() {
        return type;
    }

    public void setTYPE(String value) {
        this.type = value;
    }
}
