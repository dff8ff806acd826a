/*
 * Groups three optional wrappers, SESSIONS, DATABLOCKS and FLASHDATAS, each mapped to one child
 * element written in that fixed order. SESSION entries list DATABLOCK-REFS, which tie the first
 * wrapper to the second. A wrapper is null when its element is absent.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The content of a memory: sessions, data blocks and flash data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MEM", propOrder = { "sessions", "datablocks", "flashdatas" })
public class MEM {
    @XmlElement(name = "SESSIONS")
    protected SESSIONS sessions;
    @XmlElement(name = "DATABLOCKS")
    protected DATABLOCKS datablocks;
    // Null when there is no FLASHDATAS element, unlike the list inside the wrapper, which is
    // created on demand.
    @XmlElement(name = "FLASHDATAS")
    protected FLASHDATAS flashdatas;

    public SESSIONS getSESSIONS() {
        return sessions;
    }

    public void setSESSIONS(SESSIONS value) {
        this.sessions = value;
    }

    public DATABLOCKS getDATABLOCKS() {
        return datablocks;
    }

    public void setDATABLOCKS(DATABLOCKS value) {
        this.datablocks = value;
    }

    public FLASHDATAS getFLASHDATAS() {
        return flashdatas;
    }

    public void setFLASHDATAS(FLASHDATAS value) {
        this.flashdatas = value;
    }
}
