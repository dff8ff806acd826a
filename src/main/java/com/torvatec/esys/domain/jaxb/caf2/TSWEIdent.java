/*
 * Maps the identifier of a coding file as five required attributes: processClass, id and a version
 * split into main, sub and patch parts.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The SGBM id of a CAF: process class, id and version.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEIdent")
public class TSWEIdent {
    /**
     * Like the other four attributes, this one is checked for presence only by schema validation,
     * so any of the getters can return null.
     */
    @XmlAttribute(name = "processClass", required = true)
    protected String processClass;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * The version parts stay text: a mainVersion of 010 is read as "010", and an equals test
     * against "10" fails.
     */
    @XmlAttribute(name = "mainVersion", required = true)
    protected String mainVersion;
    @XmlAttribute(name = "subVersion", required = true)
    protected String subVersion;
    @XmlAttribute(name = "patchVersion", required = true)
    protected String patchVersion;

    public String getProcessClass() {
        return processClass;
    }

    public void setProcessClass(String value) {
        this.processClass = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String value) {
        this.mainVersion = value;
    }

    public String getSubVersion() {
        return subVersion;
    }

    public void setSubVersion(String value) {
        this.subVersion = value;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }
}
