/*
 * Maps the XML type tSVT as an optional header element followed by the standardSVT element, with a
 * version attribute. Each field has a plain getter and setter.
 */
package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An SVT ("Systemverbautabelle"): header and the standard SVT with the ECUs and their SVKs. Root
 * element "svt" in the namespace http://torvatec.com/2005/psdz.data.svt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSVT", propOrder = { "header", "standardSVT" })
public class TSVT {

    protected THeader header;
    // The required flags here and on version only describe the schema; without schema validation,
    // a document lacking them still unmarshals with null fields.
    @XmlElement(required = true)
    protected TStandardSVT standardSVT;
    @XmlAttribute(name = "version", required = true)
    protected String version;

    public THeader getHeader() {
        return header;
    }

    public void setHeader(THeader value) {
        this.header = value;
    }

    public TStandardSVT getStandardSVT() {
        return standardSVT;
    }

    public void setStandardSVT(TStandardSVT value) {
        this.standardSVT = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
