package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUBusConnectionInfo")
public class TECUBusConnectionInfo {

    /**
     * busType is optional and stays null when absent. A null value is left out when marshalling.
     */
    @XmlAttribute(name = "busType")
    protected String busType;
    /**
     * busID is a primitive short. A missing attribute reads as 0, and only values from -32768 to
     * 32767 can be held.
     */
    @XmlAttribute(name = "busID", required = true)
    protected short busID;

    /**
     * Ruft den Wert der busType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusType() {
        return busType;
    }

    /**
     * Legt den Wert der busType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusType(String value) {
        this.busType = value;
    }

    /**
     * Ruft den Wert der busID-Eigenschaft ab.
     * 
     */
    public short getBusID() {
        return busID;
    }

    /**
     * Legt den Wert der busID-Eigenschaft fest.
     * 
     */
    public void setBusID(short value) {
        this.busID = value;
    }

}
