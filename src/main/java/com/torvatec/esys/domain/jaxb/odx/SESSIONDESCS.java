/*
 * Wraps SESSION-DESC children; ECUMEMCONNECTOR refers to it for its optional session descriptions.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Session descriptions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSION-DESCS", propOrder = { "sessiondesc" })
public class SESSIONDESCS {
    @XmlElement(name = "SESSION-DESC", required = true)
    protected List<SESSIONDESC> sessiondesc;

    // Returns the live list, created on first call; since there is no setter, adding to it is the
    // only way to add descriptions.
    public List<SESSIONDESC> getSESSIONDESC() {
        if (sessiondesc == null) {
            sessiondesc = new ArrayList<SESSIONDESC>();
        }
        return this.sessiondesc;
    }
}
