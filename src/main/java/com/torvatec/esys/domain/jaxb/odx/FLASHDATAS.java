/*
 * Wraps FLASHDATA children; each item may be a plain FLASHDATA or an EXTERNFLASHDATA, depending on
 * its xsi:type.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The flash data of a memory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASHDATAS", propOrder = { "flashdata" })
public class FLASHDATAS {
    @XmlElement(name = "FLASHDATA", required = true)
    protected List<FLASHDATA> flashdata;

    // Returns the live, lazily created list; test entries with instanceof to reach the DATAFILE of
    // the subclass.
    public List<FLASHDATA> getFLASHDATA() {
        if (flashdata == null) {
            flashdata = new ArrayList<FLASHDATA>();
        }
        return this.flashdata;
    }
}
