package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tECUIdentifier complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUIdentifier", propOrder = {
    "baseVariantName",
    "diagnosticAddress"
})
public class TECUIdentifier {

    // The element is named baseVariantName but holds a TBaseVariant object. propOrder writes it
    // before diagnosticAddress.
    @XmlElement(required = true)
    protected TBaseVariant baseVariantName;
    // This field starts null and stays null if the element is missing and no schema validation
    // runs.
    @XmlElement(required = true)
    protected TDiagnosticAddress diagnosticAddress;

    /**
     * Gets the value of the baseVariantName property.
     * 
     * @return
     *     possible object is
     *     {@link TBaseVariant }
     *     
     */
    public TBaseVariant getBaseVariantName() {
        return baseVariantName;
    }

    /**
     * Sets the value of the baseVariantName property.
     * 
     * @param value
     *     allowed object is
     *     {@link TBaseVariant }
     *     
     */
    public void setBaseVariantName(TBaseVariant value) {
        this.baseVariantName = value;
    }

    /**
     * Gets the value of the diagnosticAddress property.
     * 
     * @return
     *     possible object is
     *     {@link TDiagnosticAddress }
     *     
     */
    public TDiagnosticAddress getDiagnosticAddress() {
        return diagnosticAddress;
    }

    /**
     * Sets the value of the diagnosticAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link TDiagnosticAddress }
     *     
     */
    public void setDiagnosticAddress(TDiagnosticAddress value) {
        this.diagnosticAddress = value;
    }

}
