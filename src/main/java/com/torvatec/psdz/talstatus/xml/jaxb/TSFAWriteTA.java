package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TSFAWriteTA.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSFAWriteTA", namespace = "http://torvatec.com/2005/psdz.data.tal",
        propOrder = {"serializedSecureToken", "tokenId", "featureId", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TSFAWriteTA extends TTA {

    // Elements are written in propOrder sequence: serializedSecureToken, tokenId, featureId, then
    // the three lists. A reader following the schema expects that order. Renaming a field without
    // updating propOrder stops the JAXB context from building. required only marks the element
    // mandatory in the schema, and nothing in this class stops it from being null.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String serializedSecureToken;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String tokenId;
    // Primitive long: always written, and 0 when the element is absent.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected long featureId;
    // The capitalised XML element names differ from the field names. propOrder must keep the field
    // names.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // A null Long leaves the attribute out of the output.
    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    /**
     * Gets the value of the serializedSecureToken property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSerializedSecureToken() {
        return serializedSecureToken;
    }

    /**
     * Sets the value of the serializedSecureToken property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSerializedSecureToken(String value) {
        // Stored as given with no check, so a null value leaves this required element unset.
        serializedSecureToken = value;
    }

    /**
     * Gets the value of the tokenId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTokenId() {
        return tokenId;
    }

    /**
     * Sets the value of the tokenId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTokenId(String value) {
        // Stored as given with no check, like serializedSecureToken.
        tokenId = value;
    }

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
        // Created on first access so the getter never returns null. An empty list marshals to no
        // elements.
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
