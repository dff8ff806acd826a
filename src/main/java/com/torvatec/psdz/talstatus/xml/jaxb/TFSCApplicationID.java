package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tFSCApplicationID complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="tFSCApplicationID">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="applicationNo" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="updateIndex" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFSCApplicationID", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TFSCApplicationID {

    /**
     * Integer wrappers keep a missing attribute as null, so absence stays distinct from 0. No
     * range is enforced.
     */
    @XmlAttribute(name = "applicationNo")
    protected Integer applicationNo;
    @XmlAttribute(name = "updateIndex")
    protected Integer updateIndex;

    /**
     * Gets the value of the applicationNo property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getApplicationNo() {
        // This may be null. Unboxing without a check throws NullPointerException.
        return this.applicationNo;
    }

    /**
     * Sets the value of the applicationNo property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setApplicationNo(Integer value) {
        // Setting null omits the applicationNo attribute on marshal.
        this.applicationNo = value;
    }

    /**
     * Gets the value of the updateIndex property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getUpdateIndex() {
        // This returns null when the attribute was absent, not 0.
        return this.updateIndex;
    }

    /**
     * Sets the value of the updateIndex property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setUpdateIndex(Integer value) {
        this.updateIndex = value;
    }

}
