/*
 * Holds the SOURCE-END-ADDRESS element text as bytes: HexBinaryAdapter turns the hex text into a
 * byte array on read and back into hex text on write, as for the start address in SEGMENT.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The end address of a segment (hex bytes).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SOURCE-END-ADDRESS", propOrder = { "value" })
public class SOURCEENDADDRESS {
    @XmlValue
    @XmlSchemaType(name = "hexBinary")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] value;

    // Returns the stored array itself, not a copy.
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
