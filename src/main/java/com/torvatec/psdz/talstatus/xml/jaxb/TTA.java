package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The Class TTA.
 * 
 * Base class for TAs providing common attributes
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlSeeAlso({TIDBackupTA.class, TIDRestoreTA.class, TIDLightBasisTA.class, THWInstallTA.class, THWDeinstallTA.class,
        TBLFlashTA.class, TIBADeployTA.class, THDDUpdateTA.class, TSFADeleteTA.class, TSFAWriteTA.class,
        TSWDeployTA.class, TSWDeleteTA.class, TGatewayTableDeployTA.class, TCDDeployTA.class, TFSCBackupTA.class,
        TFSCDeployTA.class, TEcuActivateTA.class, TEcuPollTA.class, TEcuMirrorDeployTA.class})
public class TTA {

    // Every TA subclass must be listed in XmlSeeAlso above so that a JAXB context built from TTA
    // can read and write it by type. A subclass left out is not known to that context. Both times
    // go through Adapter1 between attribute text and Date, so changing it changes both attributes.
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date endTime;
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date startTime;
    @XmlAttribute(name = "cause")
    protected String cause;
    @XmlAttribute(name = "id")
    protected String id;
    // required applies to the schema only. A null status is simply left out on marshal.
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;
    // The XML name is cause_descr with an underscore, and the field name does not decide it.
    @XmlAttribute(name = "cause_descr")
    protected String causeDescr;
    @XmlAttribute(name = "isSensorSW")
    protected Boolean isSensorSW;

    /**
     * Gets the value of the endTime property.
     * 
     * @return possible object is {@link Date }
     * 
     */
    public Date getEndTime() {
        // Returns the stored Date itself, so mutating the result changes this object's endTime.
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value allowed object is {@link Date }
     * 
     */
    public void setEndTime(Date value) {
        endTime = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return possible object is {@link Date }
     * 
     */
    public Date getStartTime() {
        // Returns the same shared reference, as getEndTime does.
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value allowed object is {@link Date }
     * 
     */
    public void setStartTime(Date value) {
        startTime = value;
    }

    /**
     * Gets the value of the cause property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCause() {
        return cause;
    }

    /**
     * Sets the value of the cause property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCause(String value) {
        cause = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        id = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link TExecutionStatus }
     * 
     */
    public TExecutionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value allowed object is {@link TExecutionStatus }
     * 
     */
    public void setStatus(TExecutionStatus value) {
        status = value;
    }

    /**
     * Gets the value of the causeDescr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCauseDescr() {
        return causeDescr;
    }

    /**
     * Sets the value of the causeDescr property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCauseDescr(String value) {
        causeDescr = value;
    }

    /**
     * Gets the value of the isSensorSW property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsSensorSW() {
        // Returns null when the attribute is absent, and unboxing that straight into boolean
        // throws NullPointerException.
        return isSensorSW;
    }

    /**
     * Sets the value of the isSensorSW property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setIsSensorSW(Boolean value) {
        isSensorSW = value;
    }

}
