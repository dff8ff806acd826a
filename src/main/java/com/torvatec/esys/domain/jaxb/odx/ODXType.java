/*
 * Type of the document root. It carries no @XmlRootElement, so it is marshalled by wrapping it
 * with ObjectFactory.createODX. Unmarshalling the root yields a JAXBElement whose getValue returns
 * this object.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An ODX document (root element "ODX") holding a flash description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODX", propOrder = { "flash" })
public class ODXType {
    @XmlElement(name = "FLASH")
    protected FLASH flash;
    // Required attribute, copied as text with no format check.
    @XmlAttribute(name = "MODEL-VERSION", required = true)
    protected String modelversion;

    public FLASH getFLASH() {
        return flash;
    }

    public void setFLASH(FLASH value) {
        this.flash = value;
    }

    public String getMODELVERSION() {
        return modelversion;
    }

    public void setMODELVERSION(String value) {
        this.modelversion = value;
    }
}
