/*
 * Maps an interpretation element of a version-3 file: a paramName attribute and a value child
 * written as hex text.
 */
package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The parameter chosen for a function with its value (hex bytes).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", propOrder = { "value" })
public class TInterpretations {
    // HexBinaryAdapter parses the hex text into bytes and prints the bytes back as hex, so the
    // text 0A10 reads as the bytes 0x0A and 0x10.
    @XmlElement(required = true)
    @XmlSchemaType(name = "hexBinary")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] value;
    @XmlAttribute(name = "paramName", required = true)
    protected String paramName;

    // Hands out the stored array itself, not a copy, so changes to it show up in this object.
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String value) {
        this.paramName = value;
    }
}
