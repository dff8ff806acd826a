/*
 * JAXB model of one coding function of a format-1 CAF. A required attribute gives its name, and
 * optional child elements hold a calculated value and the chosen interpretation.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A coding function: its name, a calculated value or the interpretation (parameter and its values).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunction", propOrder = { "calcValue", "interpretation" })
public class TFunction {
    // Both children are optional and are written in this order; either may be null after a file is
    // read.
    protected String calcValue;
    protected TInterpretations interpretation;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getCalcValue() {
        return calcValue;
    }

    public void setCalcValue(String value) {
        this.calcValue = value;
    }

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
}
