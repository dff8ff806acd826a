/*
 * Maps a key element whose text content is the key value and whose id attribute names the key.
 */
package com.torvatec.esys.domain.jaxb.keypack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One key of a key pack: its id and its value (hex text).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tKey", propOrder = { "value" })
public class TKey
{
    // @XmlValue takes the element's whole text as it is, so the hex stays a String and is not
    // turned into bytes.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }
}
