package com.torvatec.esys.domain.jaxb.fp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tFzgProfil complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tFzgProfil">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="tHeader">
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="standardFP">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="tStandardFP">
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFzgProfil", propOrder = {"header", "standardFP"})
public class TFzgProfil {

    // The fields use the anonymous subclasses Header and StandardFP, because the schema declares
    // each element with an inline extension of tHeader and tStandardFP. Setters need instances of
    // these subclasses, e.g. from createTFzgProfilHeader. propOrder writes header before
    // standardFP. Both are marked required, but a null field is simply left out when marshalling.
    @XmlElement(required = true)
    protected TFzgProfil.Header header;
    @XmlElement(required = true)
    protected TFzgProfil.StandardFP standardFP;
    // Optional attribute: a null version is not written.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the header property.
     *
     * @return possible object is
     * {@link TFzgProfil.Header }
     *
     */
    public TFzgProfil.Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is
     *              {@link TFzgProfil.Header }
     *
     */
    public void setHeader(TFzgProfil.Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the standardFP property.
     *
     * @return possible object is
     * {@link TFzgProfil.StandardFP }
     *
     */
    public TFzgProfil.StandardFP getStandardFP() {
        return standardFP;
    }

    /**
     * Sets the value of the standardFP property.
     *
     * @param value allowed object is
     *              {@link TFzgProfil.StandardFP }
     *
     */
    public void setStandardFP(TFzgProfil.StandardFP value) {
        this.standardFP = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="tHeader">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Header
            extends THeader {

    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="tStandardFP">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StandardFP
            extends TStandardFP {

    }

}
