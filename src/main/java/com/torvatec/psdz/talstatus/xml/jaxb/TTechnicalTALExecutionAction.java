/*
 * Represents one action in the execution status, with identity, status, cause and timing
 * attributes. Its children are preprocessor and postprocessor lists, throwables, warning events,
 * MCDDiagServiceEvent entries and an optional affectedEcus wrapper. Preprocessor and postprocessor
 * entries reuse TTalElement, so each carries its own status, times and events nested below this
 * action. List getters create empty lists on demand, while affectedEcus stays null unless it is
 * read or set.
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
 * propOrder lists the six children in the order JAXB writes them. Adding or renaming an element
 * field needs the matching change here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTechnicalTALExecutionAction", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "preprocessor",
        "postprocessor",
        "throwable",
        "warnEvent",
        "mcdDiagServiceEvent",
        "affectedEcus"
})
public class TTechnicalTALExecutionAction {

    // No element name is given, so JAXB uses the field name, preprocessor, as the XML element
    // name. The same holds for postprocessor and affectedEcus.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTalElement> preprocessor;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTalElement> postprocessor;
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected AffectedEcus affectedEcus;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    // required = true marks the attribute mandatory in the schema JAXB derives, but nothing in
    // this class stops the field from being null.
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;
    // Adapter1 converts between the attribute text and Date in both directions.
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date endTime;
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date startTime;
    @XmlAttribute(name = "cause")
    protected String cause;
    // JAXB matches the attribute name cause_desc literally.
    @XmlAttribute(name = "cause_desc")
    protected String causeDesc;

    // Created on first call and returned live, so callers add TTalElement entries here. If none
    // were read, the list is empty rather than null.
    public List<TTalElement> getPreprocessor() {
        if (preprocessor == null) {
            preprocessor = new ArrayList<TTalElement>();
        }
        return this.preprocessor;
    }

    public List<TTalElement> getPostprocessor() {
        if (postprocessor == null) {
            postprocessor = new ArrayList<TTalElement>();
        }
        return this.postprocessor;
    }

    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
        }
        return this.throwable;
    }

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

    // Returns null when no affectedEcus element was read, so check it before calling getEcuID.
    public AffectedEcus getAffectedEcus() {
        return affectedEcus;
    }

    public void setAffectedEcus(AffectedEcus value) {
        this.affectedEcus = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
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

    public String getCause() {
        return cause;
    }

    public void setCause(String value) {
        this.cause = value;
    }

    public String getCauseDesc() {
        return causeDesc;
    }

    public void setCauseDesc(String value) {
        this.causeDesc = value;
    }

    // An anonymous wrapper type for the affectedEcus element. Its repeated children are named
    // ecuID after the field, because no name is given.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ecuID"
    })
    public static class AffectedEcus {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TECUIdentifier> ecuID;

        public List<TECUIdentifier> getEcuID() {
            if (ecuID == null) {
                ecuID = new ArrayList<TECUIdentifier>();
            }
            return this.ecuID;
        }

    }

}
