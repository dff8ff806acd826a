package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Every header attribute is optional. Each field is null when its attribute is absent and is left
 * out of the output while null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeader")
public class THeader {

    /**
     * vinLong is a plain string. No length or character check is made here.
     */
    @XmlAttribute(name = "vinLong")
    protected String vinLong;
    /**
     * The date and the time are separate calendar values, bound as xs:date and xs:time. The schema
     * type sets the lexical form JAXB reads and writes, so a full instant needs both fields
     * combined.
     */
    @XmlAttribute(name = "date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    /**
     * This field is parsed as xs:time, so it carries no date part of its own.
     */
    @XmlAttribute(name = "time")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute(name = "createdBy")
    protected String createdBy;
    @XmlAttribute(name = "svtTypeInfo")
    protected String svtTypeInfo;

    /**
     * Ruft den Wert der vinLong-Eigenschaft ab.
     * 
     */
    public String getVinLong() {
        return vinLong;
    }

    /**
     * Legt den Wert der vinLong-Eigenschaft fest.
     * 
     */
    public void setVinLong(String value) {
        this.vinLong = value;
    }

    /**
     * Ruft den Wert der date-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Legt den Wert der date-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Ruft den Wert der time-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTime() {
        return time;
    }

    /**
     * Legt den Wert der time-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTime(XMLGregorianCalendar value) {
        this.time = value;
    }

    /**
     * Ruft den Wert der createdBy-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Legt den Wert der createdBy-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Ruft den Wert der svtTypeInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSvtTypeInfo() {
        return svtTypeInfo;
    }

    /**
     * Legt den Wert der svtTypeInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSvtTypeInfo(String value) {
        this.svtTypeInfo = value;
    }

}
