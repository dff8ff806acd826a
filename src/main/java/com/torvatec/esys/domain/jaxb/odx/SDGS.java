/*
 * Wraps SDG children and is the entry point into special data groups, which can nest further
 * through SDGType.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Special data groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDGS", propOrder = { "sdg" })
public class SDGS {
    @XmlElement(name = "SDG", required = true)
    protected List<SDGType> sdg;

    // Creates the list lazily and returns the live list; never null.
    public List<SDGType> getSDG() {
        if (sdg == null) {
            sdg = new ArrayList<SDGType>();
        }
        return this.sdg;
    }
}
