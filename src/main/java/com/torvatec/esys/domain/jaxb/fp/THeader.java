package com.torvatec.esys.domain.jaxb.fp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for tHeader complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="vpc" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
 *       &lt;attribute name="vinLong" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="series" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="date" type="{http://www.w3.org/2001/XMLSchema}date" />
 *       &lt;attribute name="time" type="{http://www.w3.org/2001/XMLSchema}time" />
 *       &lt;attribute name="createdBy" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mainSeries" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minorVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="majorVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="patchVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeader")
@XmlSeeAlso({
        // Listing the subclass here puts TFzgProfil.Header into any JAXBContext built from
        // THeader, so instances of it can be marshalled.
        TFzgProfil.Header.class
})
public class THeader {

    // HexBinaryAdapter turns the attribute text into raw bytes at two hex digits per byte, e.g.
    // "0A1F" becomes {0x0A, 0x1F}. It writes upper-case hex on output.
    @XmlAttribute(name = "vpc")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] vpc;
    @XmlAttribute(name = "vinLong")
    protected String vinLong;
    @XmlAttribute(name = "series")
    protected String series;
    // XmlSchemaType chooses the written form. date is written as year-month-day and time as
    // hour-minute-second, each stored as a separate XMLGregorianCalendar.
    @XmlAttribute(name = "date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    @XmlAttribute(name = "time")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute(name = "createdBy")
    protected String createdBy;
    @XmlAttribute(name = "mainSeries")
    protected String mainSeries;
    // The version parts are plain strings, so comparing them as text does not order them
    // numerically: "10" sorts before "9".
    @XmlAttribute(name = "minorVersion")
    protected String minorVersion;
    @XmlAttribute(name = "majorVersion")
    protected String majorVersion;
    @XmlAttribute(name = "patchVersion")
    protected String patchVersion;

    /**
     * Gets the value of the vpc property.
     *
     * @return possible object is
     * byte[]
     */
    public byte[] getVpc() {
        // Returns the stored array itself. Changing its bytes changes this header and what is
        // marshalled next.
        return vpc;
    }

    /**
     * Sets the value of the vpc property.
     *
     * @param value allowed object is
     *              byte[]
     */
    public void setVpc(byte[] value) {
        // Stores the given array reference, so later changes by the caller show up here.
        this.vpc = value;
    }

    /**
     * Gets the value of the vinLong property.
     *
     * @return possible object is
     * {@link String }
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
     * Gets the value of the series property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeries() {
        return series;
    }

    /**
     * Sets the value of the series property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeries(String value) {
        this.series = value;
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

    /**
     * Gets the value of the mainSeries property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMainSeries() {
        return mainSeries;
    }

    /**
     * Sets the value of the mainSeries property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMainSeries(String value) {
        this.mainSeries = value;
    }

    /**
     * Gets the value of the minorVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinorVersion() {
        return minorVersion;
    }

    /**
     * Sets the value of the minorVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinorVersion(String value) {
        this.minorVersion = value;
    }

    /**
     * Gets the value of the majorVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMajorVersion() {
        return majorVersion;
    }

    /**
     * Sets the value of the majorVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMajorVersion(String value) {
        this.majorVersion = value;
    }

    /**
     * Gets the value of the patchVersion property.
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
     * Sets the value of the patchVersion property.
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
