/*
 * Wraps SEGMENT children in document order, so list index order matches the order of the ranges in
 * the input.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;

/**
 * The memory segments of a data block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SEGMENTS", propOrder = { "segment" })
public class SEGMENTS {
    @XmlElement(name = "SEGMENT", required = true)
    protected List<SEGMENT> segment;

    // Returns the stored list, created on first call; a SEGMENTS element with no children yields
    // an empty list.
    public List<SEGMENT> getSEGMENT() {
        if (segment == null) {
            segment = new ArrayList<SEGMENT>();
        }
        return this.segment;
    }
}
