/*
 * Wraps LAYER-REF children; each entry is an ODXLINK carrying an ID-REF and, optionally, document
 * attributes.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * References to diagnostic layers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LAYER-REFS", propOrder = { "layerref" })
public class LAYERREFS {
    @XmlElement(name = "LAYER-REF", required = true)
    protected List<ODXLINK> layerref;

    // Never returns null; the returned list is the stored one, so additions are written out on the
    // next marshal.
    public List<ODXLINK> getLAYERREF() {
        if (layerref == null) {
            layerref = new ArrayList<ODXLINK>();
        }
        return this.layerref;
    }
}
