/*
 * Maps tIDList as a sequence of id string elements, one list entry per element in document order.
 */
package com.torvatec.esys.domain.jaxb.sweseq;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of SWE ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDList", propOrder = { "id" })
public class TIDList {

    @XmlElement(required = true)
    protected List<String> id;

    // Creates the list on first use, so this never returns null; callers add ids through the
    // returned list, as there is no setter.
    public List<String> getId() {
        if (id == null) {
            id = new ArrayList<String>();
        }
        return this.id;
    }
}
