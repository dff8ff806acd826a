/*
 * JAXB model of a function's interpretation in a format-1 CAF: the required paramName attribute
 * and the required values element.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The parameter chosen for a function with its byte values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterpretations", propOrder = { "values" })
public class TInterpretations {
    // Holds the parameter's byte values, each with its position.
    @XmlElement(required = true)
    protected TValue values;
    @XmlAttribute(name = "paramName", required = true)
    protected String paramName;

    public TValue getValues() {
        return values;
    }

    public void setValues(TValue value) {
        this.values = value;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String value) {
        this.paramName = value;
    }
}
