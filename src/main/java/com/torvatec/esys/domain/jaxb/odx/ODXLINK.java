/*
 * Attribute-only link: ID-REF holds the target's ID, and DOCREF, DOCTYPE and REVISION are stored
 * alongside when present. ECUMEMCONNECTOR uses it for its memory and layer references. The class
 * only stores these values and does no lookup, so resolving a link is left to callers.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to an element by its id, optionally in another document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODXLINK")
public class ODXLINK {
    @XmlAttribute(name = "ID-REF", required = true)
    protected String idref;
    @XmlAttribute(name = "DOCREF")
    protected String docref;
    /**
     * Null unless the DOCTYPE attribute is present.
     */
    @XmlAttribute(name = "DOCTYPE")
    protected DOCTYPE doctype;
    @XmlAttribute(name = "REVISION")
    protected String revision;

    public String getIDREF() {
        return idref;
    }

    public void setIDREF(String value) {
        this.idref = value;
    }

    public String getDOCREF() {
        return docref;
    }

    public void setDOCREF(String value) {
        this.docref = value;
    }

    public DOCTYPE getDOCTYPE() {
        return doctype;
    }

    public void setDOCTYPE(DOCTYPE value) {
        this.doctype = value;
    }

    public String getREVISION() {
        return revision;
    }

    public void setREVISION(String value) {
        this.revision = value;
    }
}
