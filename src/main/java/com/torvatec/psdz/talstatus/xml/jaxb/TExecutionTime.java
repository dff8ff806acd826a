package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tExecutionTime complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tExecutionTime">
 *  &lt;complexContent>
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *          &lt;attribute name="plannedStartTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *          &lt;attribute name="plannedEndTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *          &lt;attribute name="actualStartTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *          &lt;attribute name="actualEndTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *      &lt;/restriction>
 *  &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExecutionTime", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TExecutionTime {

    /**
     * Long wrappers keep a missing attribute as null rather than 0. Nothing here sets a unit or
     * checks that an end time comes after its start.
     */
    @XmlAttribute(name = "plannedStartTime")
    protected Long plannedStartTime;
    @XmlAttribute(name = "plannedEndTime")
    protected Long plannedEndTime;
    @XmlAttribute(name = "actualStartTime")
    protected Long actualStartTime;
    @XmlAttribute(name = "actualEndTime")
    protected Long actualEndTime;

    /**
     * Gets the value of the plannedStartTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getPlannedStartTime() {
        // This may return null. Unboxing into a long without a check throws NullPointerException.
        return this.plannedStartTime;
    }

    /**
     * Sets the value of the plannedStartTime property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setPlannedStartTime(Long value) {
        // null is allowed and omits the attribute on marshal.
        this.plannedStartTime = value;
    }

    /**
     * Gets the value of the plannedEndTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getPlannedEndTime() {
        return this.plannedEndTime;
    }

    /**
     * Sets the value of the plannedEndTime property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setPlannedEndTime(Long value) {
        this.plannedEndTime = value;
    }

    /**
     * Gets the value of the actualStartTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getActualStartTime() {
        // This is null until an actual start has been recorded or read.
        return this.actualStartTime;
    }

    /**
     * Sets the value of the actualStartTime property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setActualStartTime(Long value) {
        this.actualStartTime = value;
    }

    /**
     * Gets the value of the actualEndTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getActualEndTime() {
        // This may be null while the matching start is set. Durations must handle that case.
        return this.actualEndTime;
    }

    /**
     * Sets the value of the actualEndTime property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setActualEndTime(Long value) {
        this.actualEndTime = value;
    }

}
