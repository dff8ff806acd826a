package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type pairs one SGBM identifier with its containers. propOrder requires sgbmid before
 * containers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tElement", propOrder = { "sgbmid", "containers" })
public class TElement {

    // Both children are required by the schema. Without schema validation, a missing element
    // leaves its field null, so a getter here may return null.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    @XmlElement(required = true)
    protected TContainers containers;

    /**
     * Ruft den Wert der sgbmid-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TSGBMIdentifier }
     *     
     */
    public TSGBMIdentifier getSgbmid() {
        return sgbmid;
    }

    /**
     * Legt den Wert der sgbmid-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TSGBMIdentifier }
     *     
     */
    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    /**
     * Ruft den Wert der containers-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TContainers }
     *     
     */
    public TContainers getContainers() {
        return containers;
    }

    /**
     * Legt den Wert der containers-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TContainers }
     *     
     */
    public void setContainers(TContainers value) {
        this.containers = value;
    }

}
