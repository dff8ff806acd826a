/*
 * Maps a polling transaction entry on top of TTA. It carries only the three repeatable event lists
 * and an optional estimated execution time attribute. JAXB reads and writes the fields directly in
 * propOrder sequence. Each list getter creates an empty list on first use when none was read, and
 * callers change that live list rather than replacing it.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuPollTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "throwable",
        "warnEvent",
        "mcdDiagServiceEvent"
})
public class TEcuPollTA extends TTA {

    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;

    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;

    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    // Null when the attribute is absent; a null value leaves the attribute out on output.
    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    // Calling this on an entry without throwables turns the null field into an empty list; an
    // empty list writes no elements, so the output stays the same.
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

    public Long getEstimatedExecutionTime() {
        return this.estimatedExecutionTime;
    }

    public void setEstimatedExecutionTime(Long value) {
        this.estimatedExecutionTime = value;
    }

}
