package com.torvatec.psdz.talstatus.xml.jaxb;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TSIZEDEFFILTER.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSIZEDEF_FILTER", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"start", "size"})
public class TSIZEDEFFILTER {

    // start is kept as plain text and not parsed here.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String start;
    // Declared positiveInteger for the schema, but nothing here enforces it, so 0 or negative
    // values would be written unchanged. BigInteger keeps large sizes from overflowing.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger size;

    /**
     * Gets the value of the start property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStart() {
        return start;
    }

    /**
     * Sets the value of the start property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStart(String value) {
        start = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setSize(BigInteger value) {
        size = value;
    }

}
