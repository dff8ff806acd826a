/*
 * Maps one plain function element: the name and ncdDataType attributes and an optional
 * interpretation child holding the chosen parameter and its bytes.
 */
package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A coding function: its name, the data type of its value and the chosen interpretation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunction", propOrder = { "interpretation" })
public class TFunction {
    // Optional child, so this stays null when the function has no interpretation; check it before
    // reading the value.
    protected TInterpretations interpretation;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Read through the enum's XML texts, so ncdDataType="bcd_t" becomes BCD_T and is written back
    // as bcd_t.
    @XmlAttribute(name = "ncdDataType", required = true)
    protected TDataTypeEnum ncdDataType;

    public TInterpretations getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(TInterpretations value) {
        this.interpretation = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public TDataTypeEnum getNcdDataType() {
        return ncdDataType;
    }

    public void setNcdDataType(TDataTypeEnum value) {
        this.ncdDataType = value;
    }
}
