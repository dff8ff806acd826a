package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The element sequence comes from this propOrder list, not from the order of the fields. Editing
 * the list changes the document format; reordering the fields does not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSGBMIdentifier", propOrder = { "processClass", "id", "mainVersion", "subVersion", "patchVersion" })
public class TSGBMIdentifier {

    // The XML text must match a TProcessClass constant name exactly, including case. The schema
    // type is string, but Java holds the value as the enum.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TProcessClass processClass;
    @XmlElement(required = true)
    protected String id;
    // All three version parts are strings, so sorting them compares text, not numbers. For
    // example, "10" sorts before "9". Convert the parts to numbers before comparing versions.
    @XmlElement(required = true)
    protected String mainVersion;
    @XmlElement(required = true)
    protected String subVersion;
    @XmlElement(required = true)
    protected String patchVersion;

    /**
     * Ruft den Wert der processClass-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TProcessClass }
     *     
     */
    public TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * Legt den Wert der processClass-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TProcessClass }
     *     
     */
    public void setProcessClass(TProcessClass value) {
        this.processClass = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der mainVersion-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * Legt den Wert der mainVersion-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMainVersion(String value) {
        this.mainVersion = value;
    }

    /**
     * Ruft den Wert der subVersion-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubVersion() {
        return subVersion;
    }

    /**
     * Legt den Wert der subVersion-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubVersion(String value) {
        this.subVersion = value;
    }

    /**
     * Ruft den Wert der patchVersion-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Legt den Wert der patchVersion-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }

}
