/*
 * Maps an ECU reference held as two string attributes, a base variant name and a diagnostic
 * address; JAXB fills and writes the fields directly, and the event and execution context classes
 * hold it as their ecuID element.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUIdentifier", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TECUIdentifier {

    /**
     * required=true marks both attributes as mandatory in the schema mapping only; the setters
     * accept any value, null included.
     */
    @XmlAttribute(name = "baseVariantName", required = true)
    protected String baseVariantName;

    @XmlAttribute(name = "diagnosticAddress", required = true)
    protected String diagnosticAddress;

    public String getBaseVariantName() {
        return this.baseVariantName;
    }

    public void setBaseVariantName(String value) {
        this.baseVariantName = value;
    }

    public String getDiagnosticAddress() {
        return this.diagnosticAddress;
    }

    public void setDiagnosticAddress(String value) {
        this.diagnosticAddress = value;
    }

}
