/*
 * Maps an activation transaction entry on top of TTA. It adds an optional mirror protocol version,
 * an optional programming token, and three repeatable lists of throwables, warning events and MCD
 * diag service events. JAXB binds through the fields and writes the elements in the propOrder
 * sequence. The lists have no setters: callers edit the live list that a getter returns, and the
 * getter creates it empty on first request when the XML had none of those elements.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuActivateTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "mirrorProtocolVersion",
        "programmingToken",
        "throwable",
        "warnEvent",
        "mcdDiagServiceEvent"
})
public class TEcuActivateTA extends TTA {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TMirrorProtocolVersion mirrorProtocolVersion;

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String programmingToken;

    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;

    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;

    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    public TMirrorProtocolVersion getMirrorProtocolVersion() {
        return this.mirrorProtocolVersion;
    }

    public void setMirrorProtocolVersion(TMirrorProtocolVersion value) {
        this.mirrorProtocolVersion = value;
    }

    public String getProgrammingToken() {
        return this.programmingToken;
    }

    public void setProgrammingToken(String value) {
        this.programmingToken = value;
    }

    // Returns the same list instance on each call, so items added through it are the ones that get
    // marshalled.
    public List<TThrowable> getThrowable() {
        if (this.throwable == null) {
            this.throwable = new ArrayList<>();
        }
        return this.throwable;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
    }

}
