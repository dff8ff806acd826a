package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tFilter complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFilter", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"addrdeffilter", "sizedeffilter"})
public class TFilter {

    // Both filters are optional single elements, and a null field is left out when marshalling.
    // The getter names do not follow the field names, but with field access only the fields and
    // their element names count.
    @XmlElement(name = "ADDRDEF_FILTER", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TADDRDEFFILTER addrdeffilter;
    @XmlElement(name = "SIZEDEF_FILTER", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TSIZEDEFFILTER sizedeffilter;

    /**
     * Gets the value of the addrdeffilter property.
     *
     * @return possible object is
     *         {@link TADDRDEFFILTER }
     *
     */
    public TADDRDEFFILTER getADDRDEFFILTER() {
        return addrdeffilter;
    }

    /**
     * Sets the value of the addrdeffilter property.
     *
     * @param value allowed object is
     *              {@link TADDRDEFFILTER }
     *
     */
    public void setADDRDEFFILTER(TADDRDEFFILTER value) {
        this.addrdeffilter = value;
    }

    /**
     * Gets the value of the sizedeffilter property.
     *
     * @return possible object is
     *         {@link TSIZEDEFFILTER }
     *
     */
    public TSIZEDEFFILTER getSIZEDEFFILTER() {
        return sizedeffilter;
    }

    /**
     * Sets the value of the sizedeffilter property.
     *
     * @param value allowed object is
     *              {@link TSIZEDEFFILTER }
     *
     */
    public void setSIZEDEFFILTER(TSIZEDEFFILTER value) {
        this.sizedeffilter = value;
    }

}
