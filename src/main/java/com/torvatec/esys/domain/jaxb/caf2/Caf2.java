/*
 * Maps the root of a version-2 coding file: a required sweHeader element holding the file's
 * identifier, then a required data element with the coding functions, written in that order, plus
 * an optional isEncrypted attribute. JAXB reads and writes the fields directly, so the accessors
 * only get and set them.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A coding application file (CAF) of format version 2: header and coding functions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCaf", propOrder = { "sweHeader", "data" })
public class Caf2 {
    // Required is enforced only when schema validation is on, so after reading a file without this
    // element the getter returns null.
    @XmlElement(required = true)
    protected Caf2.SweHeader sweHeader;
    @XmlElement(required = true)
    protected TData data;
    // Boxed so that an absent attribute stays null, which is not the same as an explicit false; a
    // null value is not written out.
    @XmlAttribute(name = "isEncrypted")
    protected Boolean isEncrypted;

    public Caf2.SweHeader getSweHeader() {
        return sweHeader;
    }

    public void setSweHeader(Caf2.SweHeader value) {
        this.sweHeader = value;
    }

    public TData getData() {
        return data;
    }

    public void setData(TData value) {
        this.data = value;
    }

    public Boolean getIsEncrypted() {
        return isEncrypted;
    }

    public void setIsEncrypted(Boolean value) {
        this.isEncrypted = value;
    }

    /**
     * The header of the CAF with its SGBM id.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "cafIdent" })
    public static class SweHeader {
        @XmlElement(required = true)
        protected TSWEIdent cafIdent;

        public TSWEIdent getCafIdent() {
            return cafIdent;
        }

        public void setCafIdent(TSWEIdent value) {
            this.cafIdent = value;
        }
    }
}
