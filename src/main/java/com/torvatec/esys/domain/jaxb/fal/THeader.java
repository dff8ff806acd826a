package com.torvatec.esys.domain.jaxb.fal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The header carries only attributes and no child elements. Each attribute is optional and null
 * when missing, and a null attribute is left out on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeader")
public class THeader {

    @XmlAttribute(name = "vinLong")
    protected String vinLong;
    /**
     * Bound as xs:date, so only the year, month, day and any zone of the calendar are written.
     * Time-of-day fields set on it are not kept.
     */
    @XmlAttribute(name = "date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    /**
     * Bound as xs:time, so only hour, minute, second and any zone are written. Date fields set on
     * this calendar are not kept.
     */
    @XmlAttribute(name = "time")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute(name = "createdBy")
    protected String createdBy;

    /**
     * Gets the value of the vinLong property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVinLong() {
        return vinLong;
    }

    /**
     * Sets the value of the vinLong property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVinLong(String value) {
        this.vinLong = value;
    }

    /**
     * Gets the value of the date property.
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
     * Sets the value of the date property.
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
     * Gets the value of the time property.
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
     * Sets the value of the time property.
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
     * Gets the value of the createdBy property.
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
     * Sets the value of the createdBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

}
