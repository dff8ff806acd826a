/*
 * Maps a list of DATABLOCK elements, kept in document order.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The data blocks of a memory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATABLOCKS", propOrder = { "datablock" })
public class DATABLOCKS {
    // Nothing here checks that the list is non-empty; an empty list writes no DATABLOCK children.
    @XmlElement(name = "DATABLOCK", required = true)
    protected List<DATABLOCK> datablock;

    // Created on first use and returned live, so callers add blocks to it directly.
    public List<DATABLOCK> getDATABLOCK() {
        if (datablock == null) {
            datablock = new ArrayList<DATABLOCK>();
        }
        return this.datablock;
    }
}
