/*
 * Binds an XML element type with one optional Id attribute; JAXB reads and writes the field
 * directly, and the getter and setter serve Java callers.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDependsOnTask", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TDependsOnTask {

    /**
     * Integer rather than int, so a missing Id attribute reads back as null and a null id writes
     * no attribute.
     */
    @XmlAttribute(name = "Id")
    protected Integer id;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

}
