/*
 * Named session that lists data blocks: JAXB maps ID, OID, SHORT-NAME and LONG-NAME as in the
 * other identified types, and DATABLOCK-REFS names the blocks by reference. SESSIONS holds these
 * sessions inside MEM. A SESSIONDESC carries a SESSION-SNREF that holds only a string, so matching
 * it to a session's short name is up to callers.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A flash session: the data blocks written together.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSION", propOrder = { "shortname", "longname", "datablockrefs" })
public class SESSION {
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    // Required by the schema, yet null if the element is missing, since no validation happens
    // unless a schema is set on the unmarshaller.
    @XmlElement(name = "DATABLOCK-REFS", required = true)
    protected DATABLOCKREFS datablockrefs;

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

    public DATABLOCKREFS getDATABLOCKREFS() {
        return datablockrefs;
    }

    public void setDATABLOCKREFS(DATABLOCKREFS value) {
        this.datablockrefs = value;
    }
}
