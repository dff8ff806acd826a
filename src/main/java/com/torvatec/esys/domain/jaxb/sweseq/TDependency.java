package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tDependency complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDependency", propOrder = {
    "ecu",
    "preconditions",
    "dependors"
})
public class TDependency {

    // propOrder writes ecu, preconditions and dependors in that order. The required flag is not
    // checked on unmarshal unless a schema is set, so these fields may be null.
    @XmlElement(required = true)
    protected TECUIdentifier ecu;
    // preconditions and dependors share the TIDList type, so swapping the two still compiles.
    @XmlElement(required = true)
    protected TIDList preconditions;
    @XmlElement(required = true)
    protected TIDList dependors;
    // The Java name bootloaderId maps to the XML attribute bootloader_id only through name=.
    // Renaming the field leaves the XML unchanged, but editing name= changes it.
    @XmlAttribute(name = "bootloader_id", required = true)
    protected String bootloaderId;

    /**
     * Gets the value of the ecu property.
     * 
     * @return
     *     possible object is
     *     {@link TECUIdentifier }
     *     
     */
    public TECUIdentifier getEcu() {
        return ecu;
    }

    /**
     * Sets the value of the ecu property.
     * 
     * @param value
     *     allowed object is
     *     {@link TECUIdentifier }
     *     
     */
    public void setEcu(TECUIdentifier value) {
        this.ecu = value;
    }

    /**
     * Gets the value of the preconditions property.
     * 
     * @return
     *     possible object is
     *     {@link TIDList }
     *     
     */
    public TIDList getPreconditions() {
        return preconditions;
    }

    /**
     * Sets the value of the preconditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link TIDList }
     *     
     */
    public void setPreconditions(TIDList value) {
        this.preconditions = value;
    }

    /**
     * Gets the value of the dependors property.
     * 
     * @return
     *     possible object is
     *     {@link TIDList }
     *     
     */
    public TIDList getDependors() {
        return dependors;
    }

    /**
     * Sets the value of the dependors property.
     * 
     * @param value
     *     allowed object is
     *     {@link TIDList }
     *     
     */
    public void setDependors(TIDList value) {
        this.dependors = value;
    }

    /**
     * Gets the value of the bootloaderId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBootloaderId() {
        return bootloaderId;
    }

    /**
     * Sets the value of the bootloaderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBootloaderId(String value) {
        this.bootloaderId = value;
    }

}
