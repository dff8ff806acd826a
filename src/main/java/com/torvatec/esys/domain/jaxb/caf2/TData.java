/*
 * Holds the repeated function elements of a coding file as a live list, kept in document order.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The coding functions of the CAF.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", propOrder = { "function" })
public class TData {
    protected List<TFunction> function;

    // Created on the first call and then reused, so callers add functions to the returned list;
    // there is no setter.
    public List<TFunction> getFunction() {
        if (function == null) {
            function = new ArrayList<TFunction>();
        }
        return this.function;
    }
}
