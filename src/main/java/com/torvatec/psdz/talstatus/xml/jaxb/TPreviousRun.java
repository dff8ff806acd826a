package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TPreviousRun.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPreviousRun", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlSeeAlso({TTalLine.PreviousRun.class})
public class TPreviousRun {

    // Field access binds these fields directly, so JAXB reads and writes them without calling the
    // setters below. XmlSeeAlso also brings TTalLine.PreviousRun into any context built from this
    // class.
    @XmlAttribute(name = "id")
    protected String id;
    // A primitive int is always written on marshal, and a missing attribute reads back as 0, so 0
    // cannot be told apart from absent.
    @XmlAttribute(name = "no", required = true)
    protected int no;
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;
    @XmlAttribute(name = "cause")
    protected String cause;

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
     * Gets the value of the no property.
     * 
     */
    public int getNo() {
        return no;
    }

    /**
     * Sets the value of the no property.
     * 
     */
    public void setNo(int value) {
        no = value;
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

}
