package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tpdxInfos complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tpdxInfos">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="secOcEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="sfaEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="certVersion" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="ipSecEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lcsServicePackSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lcsSysTimeSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="mirrorProtocolSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ecuAuthEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpdxInfos")
public class TpdxInfos {

    /**
     * Every attribute here is optional and held in a wrapper type, so null means the attribute was
     * absent, which is not the same as false or 0. Unboxing a null into boolean or int throws
     * NullPointerException.
     */
    @XmlAttribute(name = "secOcEnabled")
    protected Boolean secOcEnabled;
    @XmlAttribute(name = "sfaEnabled")
    protected Boolean sfaEnabled;
    /**
     * xs:int maps exactly onto Java int. The value is null when the attribute is absent.
     */
    @XmlAttribute(name = "certVersion")
    protected Integer certVersion;
    @XmlAttribute(name = "ipSecEnabled")
    protected Boolean ipSecEnabled;
    @XmlAttribute(name = "lcsServicePackSupported")
    protected Boolean lcsServicePackSupported;
    @XmlAttribute(name = "lcsSysTimeSupported")
    protected Boolean lcsSysTimeSupported;
    @XmlAttribute(name = "mirrorProtocolSupported")
    protected Boolean mirrorProtocolSupported;
    @XmlAttribute(name = "ecuAuthEnabled")
    protected Boolean ecuAuthEnabled;

    /**
     * Gets the value of the secOcEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSecOcEnabled() {
        // Returns null when the attribute is absent. Boolean.TRUE.equals(isSecOcEnabled()) treats
        // absent as false without the unboxing risk. Field access binds the fields, so the is
        // prefix on a Boolean wrapper does not affect XML. JavaBeans introspection only accepts is
        // getters for primitive boolean.
        return secOcEnabled;
    }

    /**
     * Sets the value of the secOcEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSecOcEnabled(Boolean value) {
        // Passing null drops the attribute from marshalled output.
        this.secOcEnabled = value;
    }

    /**
     * Gets the value of the sfaEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSfaEnabled() {
        return sfaEnabled;
    }

    /**
     * Sets the value of the sfaEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSfaEnabled(Boolean value) {
        this.sfaEnabled = value;
    }

    /**
     * Gets the value of the certVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCertVersion() {
        // Returns null when the attribute is absent, so check before unboxing to int.
        return certVersion;
    }

    /**
     * Sets the value of the certVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCertVersion(Integer value) {
        this.certVersion = value;
    }

    /**
     * Gets the value of the ipSecEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIpSecEnabled() {
        // Returns null when the attribute is absent, and that is distinct from an explicit false.
        return ipSecEnabled;
    }

    /**
     * Sets the value of the ipSecEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIpSecEnabled(Boolean value) {
        this.ipSecEnabled = value;
    }

    /**
     * Gets the value of the lcsServicePackSupported property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isLcsServicePackSupported() {
        return lcsServicePackSupported;
    }

    /**
     * Sets the value of the lcsServicePackSupported property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLcsServicePackSupported(Boolean value) {
        this.lcsServicePackSupported = value;
    }

    /**
     * Gets the value of the lcsSysTimeSupported property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isLcsSysTimeSupported() {
        return lcsSysTimeSupported;
    }

    /**
     * Sets the value of the lcsSysTimeSupported property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLcsSysTimeSupported(Boolean value) {
        this.lcsSysTimeSupported = value;
    }

    /**
     * Gets the value of the mirrorProtocolSupported property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMirrorProtocolSupported() {
        return mirrorProtocolSupported;
    }

    /**
     * Sets the value of the mirrorProtocolSupported property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMirrorProtocolSupported(Boolean value) {
        this.mirrorProtocolSupported = value;
    }

    /**
     * Gets the value of the ecuAuthEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEcuAuthEnabled() {
        // Returns null when the attribute is absent, and that is distinct from an explicit false.
        return ecuAuthEnabled;
    }

    /**
     * Sets the value of the ecuAuthEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEcuAuthEnabled(Boolean value) {
        this.ecuAuthEnabled = value;
    }

}
