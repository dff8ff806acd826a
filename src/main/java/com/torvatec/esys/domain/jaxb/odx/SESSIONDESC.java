/*
 * Description entry with no ID attribute: it is identified only by SHORT-NAME and ties a DIRECTION
 * attribute to two short-name references. SESSION-SNREF is required and DIAG-COMM-SNREF is
 * optional. Both are SNREF objects holding a single string, so nothing here checks that the named
 * elements exist.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * How a session is run: its direction, the session and the diagnostic service used.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSION-DESC", propOrder = { "shortname", "longname", "sessionsnref", "diagcommsnref" })
public class SESSIONDESC {
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "SESSION-SNREF", required = true)
    protected SNREF sessionsnref;
    // Optional; null when no DIAG-COMM-SNREF element is present.
    @XmlElement(name = "DIAG-COMM-SNREF")
    protected SNREF diagcommsnref;
    // Enum-typed required attribute that JAXB maps from its text form; null when the attribute is
    // absent.
    @XmlAttribute(name = "DIRECTION", required = true)
    protected DIRECTION direction;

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

    public SNREF getSESSIONSNREF() {
        return sessionsnref;
    }

    public void setSESSIONSNREF(SNREF value) {
        this.sessionsnref = value;
    }

    public SNREF getDIAGCOMMSNREF() {
        return diagcommsnref;
    }

    public void setDIAGCOMMSNREF(SNREF value) {
        this.diagcommsnref = value;
    }

    public DIRECTION getDIRECTION() {
        return direction;
    }

    public void setDIRECTION(DIRECTION value) {
        this.direction = value;
    }
}
