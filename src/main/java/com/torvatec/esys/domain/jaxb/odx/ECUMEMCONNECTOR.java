/*
 * Maps one ECU-MEM-CONNECTOR element to Java through JAXB. With field access, JAXB reads and
 * writes the fields directly, so the getters and setters serve only application code. The element
 * holds an ID attribute, a short name and two kinds of ODXLINK reference: one ECU-MEM-REF and an
 * optional LAYER-REFS list. It may also hold optional session descriptions, and propOrder fixes
 * the order in which these child elements are written.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Connects a memory to diagnostic layers and describes its sessions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-MEM-CONNECTOR", propOrder = { "shortname", "longname", "sessiondescs", "ecumemref", "layerrefs" })
public class ECUMEMCONNECTOR {
    // Marked required only in the schema; plain unmarshalling does not reject a missing ID, so
    // this can still be null.
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "SESSION-DESCS")
    protected SESSIONDESCS sessiondescs;
    // A link whose ID-REF names the target memory's ID; it is null when the element is missing and
    // no schema validation is set.
    @XmlElement(name = "ECU-MEM-REF", required = true)
    protected ODXLINK ecumemref;
    @XmlElement(name = "LAYER-REFS")
    protected LAYERREFS layerrefs;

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

    public SESSIONDESCS getSESSIONDESCS() {
        return sessiondescs;
    }

    public void setSESSIONDESCS(SESSIONDESCS value) {
        this.sessiondescs = value;
    }

    public ODXLINK getECUMEMREF() {
        return ecumemref;
    }

    public void setECUMEMREF(ODXLINK value) {
        this.ecumemref = value;
    }

    public LAYERREFS getLAYERREFS() {
        return layerrefs;
    }

    public void setLAYERREFS(LAYERREFS value) {
        this.layerrefs = value;
    }
}
