package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element psdzDataIndex. FIELD access binds the protected fields directly, so
 * getters and setters play no part in marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "importedContainers", "sgbmIDs" })
@XmlRootElement(name = "psdzDataIndex")
public class PsdzDataIndex {

    // propOrder requires importedContainers before sgbmIDs in the XML. Unless a schema is set on
    // the unmarshaller, required is not enforced, and a missing element leaves the field null.
    @XmlElement(required = true)
    protected TContainers importedContainers;
    @XmlElement(required = true)
    protected TSGBMIDs sgbmIDs;

    /**
     * Ruft den Wert der importedContainers-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TContainers }
     *     
     */
    public TContainers getImportedContainers() {
        return importedContainers;
    }

    /**
     * Legt den Wert der importedContainers-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TContainers }
     *     
     */
    public void setImportedContainers(TContainers value) {
        this.importedContainers = value;
    }

    /**
     * Ruft den Wert der sgbmIDs-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TSGBMIDs }
     *     
     */
    public TSGBMIDs getSgbmIDs() {
        return sgbmIDs;
    }

    /**
     * Legt den Wert der sgbmIDs-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TSGBMIDs }
     *     
     */
    public void setSgbmIDs(TSGBMIDs value) {
        this.sgbmIDs = value;
    }

}
