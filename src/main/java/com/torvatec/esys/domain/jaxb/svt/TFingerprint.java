package com.torvatec.esys.domain.jaxb.svt;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * timestamp, testerLocation and fingerprintFormat are required. The other four attributes are
 * optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFingerprint")
public class TFingerprint {

    /**
     * BigInteger has no size limit, so a timestamp of any magnitude round-trips. Code that
     * converts it to long must check the range, because longValue silently drops high bits.
     */
    @XmlAttribute(name = "timestamp", required = true)
    protected BigInteger timestamp;
    @XmlAttribute(name = "testerLocation", required = true)
    protected String testerLocation;
    @XmlAttribute(name = "fingerprintFormat", required = true)
    protected String fingerprintFormat;
    /**
     * The attribute is spelled kmIncremet in the XML. This string must stay exactly as written for
     * existing documents to bind. The value is optional and is null when absent.
     */
    @XmlAttribute(name = "kmIncremet")
    protected BigInteger kmIncremet;
    /**
     * The optional string attributes are null when absent. Null fields are left out when
     * marshalling, so such an attribute appears only after a non-null set.
     */
    @XmlAttribute(name = "userIdentification")
    protected String userIdentification;
    @XmlAttribute(name = "testerType")
    protected String testerType;
    @XmlAttribute(name = "testerIdentification")
    protected String testerIdentification;

    /**
     * Ruft den Wert der timestamp-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTimestamp() {
        return timestamp;
    }

    /**
     * Legt den Wert der timestamp-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTimestamp(BigInteger value) {
        this.timestamp = value;
    }

    /**
     * Ruft den Wert der testerLocation-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTesterLocation() {
        return testerLocation;
    }

    /**
     * Legt den Wert der testerLocation-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTesterLocation(String value) {
        this.testerLocation = value;
    }

    /**
     * Ruft den Wert der fingerprintFormat-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFingerprintFormat() {
        return fingerprintFormat;
    }

    /**
     * Legt den Wert der fingerprintFormat-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFingerprintFormat(String value) {
        this.fingerprintFormat = value;
    }

    /**
     * Ruft den Wert der kmIncremet-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getKmIncremet() {
        return kmIncremet;
    }

    /**
     * Legt den Wert der kmIncremet-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setKmIncremet(BigInteger value) {
        this.kmIncremet = value;
    }

    /**
     * Ruft den Wert der userIdentification-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserIdentification() {
        return userIdentification;
    }

    /**
     * Legt den Wert der userIdentification-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserIdentification(String value) {
        this.userIdentification = value;
    }

    /**
     * Ruft den Wert der testerType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTesterType() {
        return testerType;
    }

    /**
     * Legt den Wert der testerType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTesterType(String value) {
        this.testerType = value;
    }

    /**
     * Ruft den Wert der testerIdentification-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTesterIdentification() {
        return testerIdentification;
    }

    /**
     * Legt den Wert der testerIdentification-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTesterIdentification(String value) {
        this.testerIdentification = value;
    }

}
