package com.torvatec.esys.domain.jaxb.fal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * header comes before standardFA, and both are namespace-qualified. Required only affects the
 * schema, so either may be null after unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFzgAuftrag", propOrder = {
    "header",
    "standardFA"
})
public class TFzgAuftrag {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
    protected THeader header;
    // The nested StandardFA adds nothing to TStandardFA. It gives this element its own anonymous
    // type and is listed in TStandardFA's @XmlSeeAlso.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
    protected TFzgAuftrag.StandardFA standardFA;
    // Optional attribute, null when absent and then omitted on output.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link THeader }
     *     
     */
    public THeader getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link THeader }
     *     
     */
    public void setHeader(THeader value) {
        this.header = value;
    }

    /**
     * Gets the value of the standardFA property.
     * 
     * @return
     *     possible object is
     *     {@link TFzgAuftrag.StandardFA }
     *     
     */
    public TFzgAuftrag.StandardFA getStandardFA() {
        return standardFA;
    }

    /**
     * Sets the value of the standardFA property.
     * 
     * @param value
     *     allowed object is
     *     {@link TFzgAuftrag.StandardFA }
     *     
     */
    public void setStandardFA(TFzgAuftrag.StandardFA value) {
        this.standardFA = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }


    /**
     * <p>Java class for anonymous complex type extending {@link TStandardFA }.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StandardFA
        extends TStandardFA
    {


    }

}
