/*
 * Wraps SESSION children inside MEM, in document order.
 */
package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The flash sessions of a memory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSIONS", propOrder = { "session" })
public class SESSIONS {
    @XmlElement(name = "SESSION", required = true)
    protected List<SESSION> session;

    // Created on first access and returned directly, so edits to the returned list change what is
    // marshalled.
    public List<SESSION> getSESSION() {
        if (session == null) {
            session = new ArrayList<SESSION>();
        }
        return this.session;
    }
}
