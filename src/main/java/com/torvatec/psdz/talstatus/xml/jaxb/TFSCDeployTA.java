package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so each XML name comes from the field name unless the annotation sets
 * one. The accessors play no part in marshalling. The propOrder entries must match the element
 * fields exactly, and attributes are left out of it. Properties inherited from TTA are written
 * before these elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFSCDeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"applicationID", "orderInfo", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TFSCDeployTA extends TTA {

    // No name is given, so the element is named after the field. Renaming the field renames the
    // element and stops existing documents from matching.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TFSCApplicationID applicationID;
    // Each String becomes one orderInfo element, in list order, with duplicates kept.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<String> orderInfo;
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // A Boolean wrapper keeps a missing attribute apart from false. Null means the attribute is
    // left out on marshalling, or was absent on unmarshalling.
    @XmlAttribute(name = "preHWDeinstall")
    protected Boolean preHWDeinstall;
    // A primitive byte is always written. Without a schema, required is not checked, so a missing
    // attribute reads as 0. Values are limited to -128..127.
    @XmlAttribute(name = "action", required = true)
    protected byte action;
    // As with action, position is always marshalled and reads as 0 when the attribute is absent.
    @XmlAttribute(name = "position", required = true)
    protected int position;
    @XmlAttribute(name = "fsc")
    protected String fsc;
    @XmlAttribute(name = "fscCert")
    protected String fscCert;
    // Null leaves the errorFlag attribute out entirely, while 0 is written as "0".
    @XmlAttribute(name = "errorFlag")
    protected Integer errorFlag;

    /**
     * Gets the value of the applicationID property.
     *
     * @return possible object is
     *         {@link TFSCApplicationID }
     */
    public TFSCApplicationID getApplicationID() {
        return applicationID;
    }

    /**
     * Sets the value of the applicationID property.
     *
     * @param value allowed object is
     *              {@link TFSCApplicationID }
     */
    public void setApplicationID(TFSCApplicationID value) {
        this.applicationID = value;
    }

    /**
     * Gets the value of the orderInfo property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the orderInfo property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getOrderInfo().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getOrderInfo() {
        // The list is created on first access, so callers never get null. A list that is never
        // touched stays null in the field and marshals like an empty one, with no elements.
        if (orderInfo == null) {
            orderInfo = new ArrayList<>();
        }
        return this.orderInfo;
    }

    /**
     * Gets the value of the throwable property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the throwable property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getThrowable().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TThrowable }
     *
     *
     */
    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<>();
        }
        return this.throwable;
    }

    /**
     * Gets the value of the warnEvent property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the warnEvent property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getWarnEvent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TWarnEvent }
     *
     *
     */
    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getMCDDiagServiceEvent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TMCDDiagServiceEvent }
     *
     *
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the preHWDeinstall property.
     *
     * @return possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isPreHWDeinstall() {
        // This may be null when the attribute was absent, and unboxing it into a boolean then
        // throws NullPointerException.
        return preHWDeinstall;
    }

    /**
     * Sets the value of the preHWDeinstall property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     *
     */
    public void setPreHWDeinstall(Boolean value) {
        this.preHWDeinstall = value;
    }

    /**
     * Gets the value of the action property.
     *
     */
    public byte getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     *
     */
    public void setAction(byte value) {
        this.action = value;
    }

    /**
     * Gets the value of the position property.
     *
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     *
     */
    public void setPosition(int value) {
        this.position = value;
    }

    /**
     * Gets the value of the fsc property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getFsc() {
        return fsc;
    }

    /**
     * Sets the value of the fsc property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setFsc(String value) {
        this.fsc = value;
    }

    /**
     * Gets the value of the fscCert property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getFscCert() {
        return fscCert;
    }

    /**
     * Sets the value of the fscCert property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setFscCert(String value) {
        this.fscCert = value;
    }

    /**
     * Gets the value of the errorFlag property.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getErrorFlag() {
        return errorFlag;
    }

    /**
     * Sets the value of the errorFlag property.
     *
     * @param value allowed object is
     *              {@link Integer }
     *
     */
    public void setErrorFlag(Integer value) {
        this.errorFlag = value;
    }

}
