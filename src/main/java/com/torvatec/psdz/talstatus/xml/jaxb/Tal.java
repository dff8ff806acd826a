/*
 * Maps the root tal element of the TAL status XML to Java objects for JAXB, which reads and writes
 * the fields directly rather than through the accessors. Child elements are written in the
 * propOrder sequence, and timing, status, cause, version and schema details are attributes on the
 * root. Single-valued children have plain getters and setters. Each repeated child is a list that
 * its getter creates on first use and that callers fill in place. Nested classes hold the
 * execution properties and the two installed ECU identifier lists labelled Ist and Soll.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The propOrder list fixes the order in which child elements are marshalled, and JAXB expects
 * every mapped element field to appear in it, so a new element field needs a matching entry there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"execProperties", "generationContext", "executionContext", "talLine", "technicalTALExecutionAction", "taskDependencies", "topologies", "ethernetTopologies", "throwable", "warnEvent", "mcdDiagServiceEvent", "executionTime", "installedECUListIst", "installedECUListSoll", "talGenerationReport"})
@XmlRootElement(name = "tal", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class Tal {
    // Several element names here start with a capital letter or differ from the field name, so the
    // XML name comes from the annotation's name value, and renaming a field alone does not change
    // the XML.
    @XmlElement(name = "ExecProperties", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected ExecProperties execProperties;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TGenerationContext generationContext;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TExecutionContext executionContext;
    // Repeated elements are held in lists that have no setter, and their getters below create them
    // on demand.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTalLine> talLine;
    @XmlElement(name = "TechnicalTALExecutionAction", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTechnicalTALExecutionAction> technicalTALExecutionAction;
    @XmlElement(name = "TaskDependencies", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TTaskDependencies taskDependencies;
    @XmlElement(name = "Topologies", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TTopologies topologies;
    @XmlElement(name = "EthernetTopologies", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TEthernetTopologies ethernetTopologies;
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TExecutionTime executionTime;
    // The XML names installedECUList_Ist and installedECUList_Soll contain underscores that the
    // Java field and class names drop.
    @XmlElement(name = "installedECUList_Ist", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected InstalledECUListIst installedECUListIst;
    @XmlElement(name = "installedECUList_Soll", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected InstalledECUListSoll installedECUListSoll;
    @XmlElement(name = "TalGenerationReport", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TTalGenerationReport talGenerationReport;
    // Both time attributes are converted between XML text and Date through Adapter1, and a null
    // Date is left out of the written XML.
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date endTime;
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date startTime;
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "cause")
    protected String cause;
    @XmlAttribute(name = "status")
    protected TTALExecutionStatus status;
    @XmlAttribute(name = "refSchemaFile")
    protected String refSchemaFile;
    // This is the only attribute declared required; every other field stays null when its element
    // or attribute is absent from the input.
    @XmlAttribute(name = "schemaVersion", required = true)
    protected String schemaVersion;

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ExecProperties {
        @XmlAttribute(name = "supportsParallelMostFlash")
        protected Boolean supportsParallelMostFlash;

        /**
         * This returns the boxed Boolean, which is null when the attribute was absent, so unboxing
         * it without a check throws NullPointerException.
         */
        public Boolean isSupportsParallelMostFlash() {
            return this.supportsParallelMostFlash;
        }

        public void setSupportsParallelMostFlash(Boolean value) {
            this.supportsParallelMostFlash = value;
        }
    }

    public ExecProperties getExecProperties() {
        return this.execProperties;
    }

    public void setExecProperties(ExecProperties value) {
        this.execProperties = value;
    }

    public TGenerationContext getGenerationContext() {
        return this.generationContext;
    }

    public void setGenerationContext(TGenerationContext value) {
        this.generationContext = value;
    }

    public TExecutionContext getExecutionContext() {
        return this.executionContext;
    }

    public void setExecutionContext(TExecutionContext value) {
        this.executionContext = value;
    }

    // The first call on a null field creates an empty ArrayList, and later calls return that same
    // list. With no setter, callers add or remove lines on the returned list, while JAXB fills the
    // field itself during unmarshalling.
    public List<TTalLine> getTalLine() {
        if (this.talLine == null) {
            this.talLine = new ArrayList<>();
        }
        return this.talLine;
    }

    // Same lazy creation as getTalLine, and the returned list is the live field.
    public List<TTechnicalTALExecutionAction> getTechnicalTALExecutionAction() {
        if (this.technicalTALExecutionAction == null) {
            this.technicalTALExecutionAction = new ArrayList<>();
        }
        return this.technicalTALExecutionAction;
    }

    public TTaskDependencies getTaskDependencies() {
        return this.taskDependencies;
    }

    public void setTaskDependencies(TTaskDependencies value) {
        this.taskDependencies = value;
    }

    public TTopologies getTopologies() {
        return this.topologies;
    }

    public void setTopologies(TTopologies value) {
        this.topologies = value;
    }

    public TEthernetTopologies getEthernetTopologies() {
        return this.ethernetTopologies;
    }

    public void setEthernetTopologies(TEthernetTopologies value) {
        this.ethernetTopologies = value;
    }

    // Same lazy creation as getTalLine, so a tal element with no Throwable children still yields
    // an empty list rather than null.
    public List<TThrowable> getThrowable() {
        if (this.throwable == null) {
            this.throwable = new ArrayList<>();
        }
        return this.throwable;
    }

    // Same lazy creation as getTalLine.
    public List<TWarnEvent> getWarnEvent() {
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    // The getter spells MCD in capitals while the field does not, and with field access only the
    // field and its annotation decide the XML name.
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
    }

    public TExecutionTime getExecutionTime() {
        return this.executionTime;
    }

    public void setExecutionTime(TExecutionTime value) {
        this.executionTime = value;
    }

    public InstalledECUListIst getInstalledECUListIst() {
        return this.installedECUListIst;
    }

    public void setInstalledECUListIst(InstalledECUListIst value) {
        this.installedECUListIst = value;
    }

    public InstalledECUListSoll getInstalledECUListSoll() {
        return this.installedECUListSoll;
    }

    public void setInstalledECUListSoll(InstalledECUListSoll value) {
        this.installedECUListSoll = value;
    }

    public TTalGenerationReport getTalGenerationReport() {
        return this.talGenerationReport;
    }

    public void setTalGenerationReport(TTalGenerationReport value) {
        this.talGenerationReport = value;
    }

    // Null when the endTime attribute was missing; startTime below behaves the same way.
    public Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Date value) {
        this.endTime = value;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Date value) {
        this.startTime = value;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getCause() {
        return this.cause;
    }

    public void setCause(String value) {
        this.cause = value;
    }

    // Null when the status attribute was absent from the input.
    public TTALExecutionStatus getStatus() {
        return this.status;
    }

    public void setStatus(TTALExecutionStatus value) {
        this.status = value;
    }

    public String getRefSchemaFile() {
        return this.refSchemaFile;
    }

    public void setRefSchemaFile(String value) {
        this.refSchemaFile = value;
    }

    public String getSchemaVersion() {
        return this.schemaVersion;
    }

    public void setSchemaVersion(String value) {
        this.schemaVersion = value;
    }

    // Wraps the installedECUList_Ist element, whose content is a sequence of ecuID elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"ecuID"})
    public static class InstalledECUListIst {
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TECUIdentifier> ecuID;

        // Created lazily like the outer lists, so an element with no ecuID children yields an
        // empty list here.
        public List<TECUIdentifier> getEcuID() {
            if (this.ecuID == null) {
                this.ecuID = new ArrayList<>();
            }
            return this.ecuID;
        }
    }

    // Same shape as InstalledECUListIst but for the Soll list; the two are separate types with no
    // shared base.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"ecuID"})
    public static class InstalledECUListSoll {
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TECUIdentifier> ecuID;

        // Same lazy creation as InstalledECUListIst.getEcuID.
        public List<TECUIdentifier> getEcuID() {
            if (this.ecuID == null) {
                this.ecuID = new ArrayList<>();
            }
            return this.ecuID;
        }
    }
}
