package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TResource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tResource", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TResource {

    /**
     * The attribute name is "Desc" with a capital D. XML names are case-sensitive, and the field
     * name does not decide them. A null value leaves the attribute out.
     */
    @XmlAttribute(name = "Desc")
    protected String desc;

    /**
     * Gets the value of the desc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDesc(String value) {
        desc = value;
    }

}
