/*
 * Maps tSWERBD as a list of dependency elements plus a required version attribute. The @XmlSeeAlso
 * entry makes a JAXB context built from this type also know the SWERBD root subclass.
 */
package com.torvatec.esys.domain.jaxb.sweseq;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The SWE sequence ("SWE Reihenfolgebedingungen"): for ECUs, which SWEs must be flashed before or
 * after others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWERBD", propOrder = { "ecuDependencies" })
@XmlSeeAlso({ SWERBD.class })
public class TSWERBD {

    // Holds one element per dependency, in document order.
    protected List<TDependency> ecuDependencies;
    @XmlAttribute(name = "version", required = true)
    protected String version;

    // Creates the list lazily, so this never returns null; there is no setter, so changes go
    // through the returned list.
    public List<TDependency> getEcuDependencies() {
        if (ecuDependencies == null) {
            ecuDependencies = new ArrayList<TDependency>();
        }
        return this.ecuDependencies;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
