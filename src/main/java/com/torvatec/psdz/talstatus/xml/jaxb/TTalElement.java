/*
 * Holds one element of the status XML: identifying, cause and timing attributes, plus three
 * repeated child lists of throwables, warning events and MCDDiagServiceEvent entries. JAXB fills
 * the fields directly during unmarshalling. Each list getter creates an empty list on first call
 * when none was read. Callers add entries through the returned list, because the class has no list
 * setters.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access means JAXB reads and writes these fields without calling the getters. propOrder
 * fixes the child element order on output and must name the list fields exactly, or building the
 * JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTalElement", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "throwable",
        "warnEvent",
        "mcdDiagServiceEvent"
})
public class TTalElement {

    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Adapter1 converts the attribute text to and from Date. If the attribute is absent, the field
    // stays null.
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date endTime;
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date startTime;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "status")
    protected TExecutionStatus status;
    @XmlAttribute(name = "cause")
    protected String cause;
    @XmlAttribute(name = "id")
    protected String id;
    // The XML attribute is named cause_descr, and JAXB matches the name literally against the
    // documents being read.
    @XmlAttribute(name = "cause_descr")
    protected String causeDescr;

    // Returns the live list, creating it when it is absent. An element with no Throwable children
    // therefore yields an empty list rather than null, and entries added to the list are
    // marshalled.
    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
        }
        return this.throwable;
    }

    // Works the same way for WarnEvent children: the list is created on first call and returned
    // live.
    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<TWarnEvent>();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date value) {
        this.endTime = value;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date value) {
        this.startTime = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public TExecutionStatus getStatus() {
        return status;
    }

    public void setStatus(TExecutionStatus value) {
        this.status = value;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String value) {
        this.cause = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
    
    public String getCauseDescr() {
        return causeDescr;
    }

    public void setCauseDescr(String value) {
        this.causeDescr = value;
    }

}
