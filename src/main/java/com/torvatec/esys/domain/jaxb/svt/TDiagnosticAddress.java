/*
 * Binds the tDiagnosticAddress schema type, whose only data is the required physicalOffset
 * attribute.
 */
package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDiagnosticAddress")
public class TDiagnosticAddress {

    /**
     * The schema declares unsignedByte (0 to 255), which Java's signed byte cannot hold, so the
     * field is a short. No range check is applied on set.
     */
    @XmlAttribute(name = "physicalOffset", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short physicalOffset;

    /**
     * Ruft den Wert der physicalOffset-Eigenschaft ab.
     * 
     */
    public short getPhysicalOffset() {
        return physicalOffset;
    }

    /**
     * Legt den Wert der physicalOffset-Eigenschaft fest.
     * 
     */
    public void setPhysicalOffset(short value) {
        this.physicalOffset = value;
    }

}
