/*
 * Recursive group node: after an optional caption, its mixed list holds SD leaves and nested
 * SDGType groups in document order. Walking a tree therefore means recursing whenever an entry is
 * an SDGType.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * A special data group: caption and special data or nested groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG", propOrder = { "sdgcaption", "sdgOrSD" })
public class SDGType {
    @XmlElement(name = "SDG-CAPTION")
    protected SDGCAPTION sdgcaption;
    // Each entry's runtime class picks its element name when marshalling: SDGType becomes SDG and
    // SD stays SD; an object of any other class cannot be marshalled.
    @XmlElements({
        @XmlElement(name = "SDG", type = SDGType.class),
        @XmlElement(name = "SD", type = SD.class)
    })
    protected List<Object> sdgOrSD;
    @XmlAttribute(name = "SI")
    protected String si;

    public SDGCAPTION getSDGCAPTION() {
        return sdgcaption;
    }

    public void setSDGCAPTION(SDGCAPTION value) {
        this.sdgcaption = value;
    }

    // Typed as Object, so callers cast after an instanceof check; the list is created on first
    // call and is never null.
    public List<Object> getSDGOrSD() {
        if (sdgOrSD == null) {
            sdgOrSD = new ArrayList<Object>();
        }
        return this.sdgOrSD;
    }

    public String getSI() {
        return si;
    }

    public void setSI(String value) {
        this.si = value;
    }
}
