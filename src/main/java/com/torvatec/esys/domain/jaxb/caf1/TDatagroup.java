/*
 * JAXB model of one data group of a format-1 CAF: an optional name attribute and the list of its
 * coding functions.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A group of coding functions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDatagroup", propOrder = { "function" })
public class TDatagroup {
    // The list is null until getFunction first creates it. The returned list is live, so functions
    // are added through it, and reading keeps the file order.
    protected List<TFunction> function;
    @XmlAttribute(name = "name")
    protected String name;

    public List<TFunction> getFunction() {
        if (function == null) {
            function = new ArrayList<TFunction>();
        }
        return this.function;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
