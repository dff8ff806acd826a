package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIdentifierHO")
public class TIdentifierHO {

    /**
     * The XML attribute HO maps to the field ho. The accessors keep the upper-case form, getHO and
     * setHO.
     */
    @XmlAttribute(name = "HO", required = true)
    protected String ho;
    /**
     * Unlike the date in THeader, this date is a plain required string. Reading it performs no
     * date parsing or format check, so any text is accepted.
     */
    @XmlAttribute(name = "date", required = true)
    protected String date;

    /**
     * Ruft den Wert der ho-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHO() {
        return ho;
    }

    /**
     * Legt den Wert der ho-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHO(String value) {
        this.ho = value;
    }

    /**
     * Ruft den Wert der date-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Legt den Wert der date-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

}
