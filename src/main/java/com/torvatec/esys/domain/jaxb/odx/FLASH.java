/*
 * Child of ODXType that JAXB builds from the FLASH element. Memories are reached through ECUMEMS
 * and their layer bindings through ECUMEMCONNECTORS, whose entries point back at memories by
 * ODXLINK ID references. Both collections are optional single wrappers, so either getter returns
 * null when its element is missing, while the lists inside the wrappers are created on demand.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The flash description of an ECU: its memories and how they are connected to the diagnostic layers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH", propOrder = { "shortname", "longname", "ecumems", "ecumemconnectors" })
public class FLASH {
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    // Null when ECU-MEMS is absent; callers must check this before calling getECUMEM on it.
    @XmlElement(name = "ECU-MEMS")
    protected ECUMEMS ecumems;
    @XmlElement(name = "ECU-MEM-CONNECTORS")
    protected ECUMEMCONNECTORS ecumemconnectors;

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

    public ECUMEMS getECUMEMS() {
        return ecumems;
    }

    public void setECUMEMS(ECUMEMS value) {
        this.ecumems = value;
    }

    public ECUMEMCONNECTORS getECUMEMCONNECTORS() {
        return ecumemconnectors;
    }

    public void setECUMEMCONNECTORS(ECUMEMCONNECTORS value) {
        this.ecumemconnectors = value;
    }
}
