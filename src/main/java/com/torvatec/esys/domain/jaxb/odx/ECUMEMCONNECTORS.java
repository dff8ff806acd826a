/*
 * Wraps the repeated ECU-MEM-CONNECTOR children in document order; JAXB fills the list field
 * directly.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The connections of the memories to the diagnostic layers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-MEM-CONNECTORS", propOrder = { "ecumemconnector" })
public class ECUMEMCONNECTORS {
    @XmlElement(name = "ECU-MEM-CONNECTOR", required = true)
    protected List<ECUMEMCONNECTOR> ecumemconnector;

    // Creates the list on first call and returns the live list, never null; there is no setter, so
    // callers add or remove entries on it directly.
    public List<ECUMEMCONNECTOR> getECUMEMCONNECTOR() {
        if (ecumemconnector == null) {
            ecumemconnector = new ArrayList<ECUMEMCONNECTOR>();
        }
        return this.ecumemconnector;
    }
}
