/*
 * JAXB model of a format-1 CAF: a required header holding the CAF's SGBM ident, a required data
 * part holding the data groups, and an optional isEncrypted attribute. The class has no root
 * element annotation; the caf root element comes from createCaf in the package factory.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A coding application file (CAF) of format version 1: header and data groups of coding functions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCaf", propOrder = { "sweHeader", "data" })
public class Caf1 {
    // Header and data are both marked required and are written in propOrder order, header first.
    @XmlElement(required = true)
    protected Caf1.SweHeader sweHeader;
    @XmlElement(required = true)
    protected Caf1.Data data;
    // This is a Boolean object rather than a boolean, so null means the attribute is absent, which
    // differs from false.
    @XmlAttribute(name = "isEncrypted")
    protected Boolean isEncrypted;

    public Caf1.SweHeader getSweHeader() {
        return sweHeader;
    }

    public void setSweHeader(Caf1.SweHeader value) {
        this.sweHeader = value;
    }

    public Caf1.Data getData() {
        return data;
    }

    public void setData(Caf1.Data value) {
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

    /**
     * The data groups of the CAF.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "datagroup" })
    public static class Data {
        // The list is created on first access by getDatagroup, which returns the live list; data
        // groups are added by changing it.
        protected List<TDatagroup> datagroup;

        public List<TDatagroup> getDatagroup() {
            if (datagroup == null) {
                datagroup = new ArrayList<TDatagroup>();
            }
            return this.datagroup;
        }
    }
}
