/*
 * Wraps the repeated ECU-MEM children in document order; JAXB fills the list field directly.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The memories of an ECU.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-MEMS", propOrder = { "ecumem" })
public class ECUMEMS {
    @XmlElement(name = "ECU-MEM", required = true)
    protected List<ECUMEM> ecumem;

    // Creates the list lazily and returns the stored one, so an ECU-MEMS element with no children
    // yields an empty list rather than null.
    public List<ECUMEM> getECUMEM() {
        if (ecumem == null) {
            ecumem = new ArrayList<ECUMEM>();
        }
        return this.ecumem;
    }
}
