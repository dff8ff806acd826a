/*
 * Maps a list of DATABLOCK-REF link elements, kept in document order.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * References to data blocks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATABLOCK-REFS", propOrder = { "datablockref" })
public class DATABLOCKREFS {
    // An empty list marshals to no child elements, even though the element is marked required.
    @XmlElement(name = "DATABLOCK-REF", required = true)
    protected List<ODXLINK> datablockref;

    // Lazily created live list; callers add or remove links through it, since there is no setter.
    public List<ODXLINK> getDATABLOCKREF() {
        if (datablockref == null) {
            datablockref = new ArrayList<ODXLINK>();
        }
        return this.datablockref;
    }
}
