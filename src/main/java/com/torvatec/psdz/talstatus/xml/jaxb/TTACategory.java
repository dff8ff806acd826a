package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TTACategory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTACategory", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlSeeAlso({TTalLine.IdBackup.class, TTalLine.IdRestore.class, TTalLine.HwDeinstall.class, TTalLine.HwInstall.class,
        TTalLine.BlFlash.class, TTalLine.IBADeploy.class, TTalLine.HDDUpdate.class, TTalLine.SfaDeploy.class,
        TTalLine.SwDeploy.class, TTalLine.GatewayTableDeploy.class, TTalLine.CdDeploy.class,
        TTalLine.FscBackup.class, TTalLine.FscDeploy.class, TTalLine.EcuActivate.class, TTalLine.EcuPoll.class,
        TTalLine.EcuMirrorDeploy.class})
public class TTACategory {

    // XmlSeeAlso registers the TTalLine nested categories so a context built from this class also
    // binds them, and a new category class needs adding there. These attributes match those of TTA
    // by name and type, but the two classes are not related by inheritance.
    @XmlAttribute(name = "cause")
    protected String cause;
    @XmlAttribute(name = "id")
    protected String id;
    // status is required in the schema only. A null value is left out on marshal and reads back as
    // null when the attribute is missing.
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;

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

}
