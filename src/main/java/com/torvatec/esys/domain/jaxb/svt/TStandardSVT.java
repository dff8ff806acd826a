package com.torvatec.esys.domain.jaxb.svt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tStandardSVT complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardSVT", propOrder = {
    "ecu",
    "identifierHO"
})
public class TStandardSVT {
    // Field access binds this unannotated list as repeated "ecu" elements. It stays null until
    // getEcu is called or elements are read.
    protected List<TStandardSVT.Ecu> ecu;
    protected TIdentifierHO identifierHO;
    // unsignedByte ranges from 0 to 255, which does not fit Java's signed byte, hence short. As a
    // primitive it reads 0 when never set.
    @XmlAttribute(name = "svtVersion", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short svtVersion;

    /**
     * Gets the value of the ecu property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ecu property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEcu().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TStandardSVT.Ecu }
     * 
     * 
     */
    public List<TStandardSVT.Ecu> getEcu() {
        // The list is created on first access, so callers never get null and can add items through
        // the returned live list.
        if (ecu == null) {
            ecu = new ArrayList<TStandardSVT.Ecu>();
        }
        return this.ecu;
    }

    /**
     * Gets the value of the identifierHO property.
     * 
     * @return
     *     possible object is
     *     {@link TIdentifierHO }
     *     
     */
    public TIdentifierHO getIdentifierHO() {
        return identifierHO;
    }

    /**
     * Sets the value of the identifierHO property.
     * 
     * @param value
     *     allowed object is
     *     {@link TIdentifierHO }
     *     
     */
    public void setIdentifierHO(TIdentifierHO value) {
        this.identifierHO = value;
    }

    /**
     * Gets the value of the svtVersion property.
     * 
     */
    public short getSvtVersion() {
        return svtVersion;
    }

    /**
     * Sets the value of the svtVersion property.
     * 
     */
    public void setSvtVersion(short value) {
        this.svtVersion = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Ecu
        extends TECU
    {


    }

}
