package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TSGBMIdentifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSGBMIdentifier", namespace = "http://torvatec.com/2005/psdz.data.tal",
        propOrder = {"processClass", "id", "mainVersion", "subVersion", "patchVersion"})
public class TSGBMIdentifier {

    // All five elements are required and written in propOrder sequence: process class, id, then
    // main, sub and patch version. Field access means JAXB sets these fields directly, bypassing
    // the setters. processClass is written as a TProcessClass constant name and declared as a
    // plain string in the schema, so text outside the enum has no matching constant.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    @XmlSchemaType(name = "string")
    protected TProcessClass processClass;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String id;
    // The three version parts are kept as text and not parsed. Leading zeros and non-numeric parts
    // therefore survive a round trip unchanged.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String mainVersion;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String subVersion;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String patchVersion;

    /**
     * Gets the value of the processClass property.
     * 
     * @return possible object is {@link TProcessClass }
     * 
     */
    public TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * Sets the value of the processClass property.
     * 
     * @param value allowed object is {@link TProcessClass }
     * 
     */
    public void setProcessClass(TProcessClass value) {
        processClass = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        id = value;
    }

    /**
     * Gets the value of the mainVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * Sets the value of the mainVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMainVersion(String value) {
        mainVersion = value;
    }

    /**
     * Gets the value of the subVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubVersion() {
        return subVersion;
    }

    /**
     * Sets the value of the subVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSubVersion(String value) {
        subVersion = value;
    }

    /**
     * Gets the value of the patchVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Sets the value of the patchVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPatchVersion(String value) {
        patchVersion = value;
    }

}
