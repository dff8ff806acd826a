package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TSFADeleteTA.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSFADeleteTA", namespace = "http://torvatec.com/2005/psdz.data.tal",
        propOrder = {"featureId", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TSFADeleteTA extends TTA {

    // Elements are written in propOrder sequence: featureId, then the three lists. propOrder names
    // fields, not XML names, so every mapped element field must be listed there or the JAXB
    // context fails to build. featureId is a primitive long, so it is always written and reads as
    // 0 when absent.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected long featureId;
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    // The XML element is MCDDiagServiceEvent while the field is mcdDiagServiceEvent. propOrder
    // must keep the field name.
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // A null Long leaves the attribute out. Callers unboxing the getter result must handle null.
    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    /**
     * Gets the value of the featureId property.
     * 
     */
    public long getFeatureId() {
        return featureId;
    }

    /**
     * Sets the value of the featureId property.
     * 
     */
    public void setFeatureId(long value) {
        featureId = value;
    }

    /**
     * Gets the value of the throwable property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the throwable property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getThrowable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TThrowable }
     * 
     * 
     */
    public List<TThrowable> getThrowable() {
        // Created on first access so callers never get null. An empty list writes no elements, so
        // calling this getter only to read does not change the output.
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
        }
        return throwable;
    }

    /**
     * Gets the value of the warnEvent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the warnEvent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getWarnEvent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TWarnEvent }
     * 
     * 
     */
    public List<TWarnEvent> getWarnEvent() {
        // Same lazy creation as getThrowable.
        if (warnEvent == null) {
            warnEvent = new ArrayList<TWarnEvent>();
        }
        return warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the mcdDiagServiceEvent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMCDDiagServiceEvent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TMCDDiagServiceEvent }
     * 
     * 
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        // Same lazy creation as getThrowable.
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the estimatedExecutionTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getEstimatedExecutionTime() {
        return estimatedExecutionTime;
    }

    /**
     * Sets the value of the estimatedExecutionTime property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setEstimatedExecutionTime(Long value) {
        estimatedExecutionTime = value;
    }

}
