package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tFSCBackupTA complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="tFSCBackupTA">
 *  &lt;complexContent>
 *      &lt;extension base="{http://torvatec.com/2005/psdz.data.tal}tTA">
 *          &lt;sequence>
 *              &lt;element name="applicationID" type="{http://torvatec.com/2005/psdz.data.tal}tFSCApplicationID" minOccurs="0"/>
 *              &lt;element name="Throwable" type="{http://torvatec.com/2005/psdz.data.tal}tThrowable" maxOccurs="unbounded" minOccurs="0"/>
 *              &lt;element name="WarnEvent" type="{http://torvatec.com/2005/psdz.data.tal}tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *              &lt;element name="MCDDiagServiceEvent" type="{http://torvatec.com/2005/psdz.data.tal}tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *          &lt;/sequence>
 *          &lt;attribute name="fsc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *          &lt;attribute name="fscCert" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;/extension>
 *  &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFSCBackupTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "applicationID",
        "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class TFSCBackupTA extends TTA {

    // propOrder lists only this class's own elements. JAXB writes the inherited TTA properties
    // first, then these four in the order given. The fsc and fscCert attributes need no place
    // there, because propOrder orders elements.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TFSCApplicationID applicationID;
    // The XML name Throwable is capitalised, unlike the field. propOrder uses the field name
    // throwable.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    // The element name is capitalised while propOrder uses the field name warnEvent. Both must
    // stay in step.
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    // The getter is getMCDDiagServiceEvent, but field access ties the XML to this field and its
    // element name. propOrder must use mcdDiagServiceEvent.
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // null attributes are left out on marshal. The text is kept as given, without decoding.
    @XmlAttribute(name = "fsc")
    protected String fsc;
    @XmlAttribute(name = "fscCert")
    protected String fscCert;

    /**
     * Gets the value of the applicationID property.
     *
     * @return possible object is {@link TFSCApplicationID }
     *
     */
    public TFSCApplicationID getApplicationID() {
        // This may be null, because applicationID is optional in the sequence.
        return this.applicationID;
    }

    /**
     * Sets the value of the applicationID property.
     *
     * @param value
     *            allowed object is {@link TFSCApplicationID }
     *
     */
    public void setApplicationID(TFSCApplicationID value) {
        this.applicationID = value;
    }

    /**
     * Gets the value of the throwable property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the throwable property.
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
        // The list is created on first call, so callers never see null. An empty list writes no
        // Throwable elements.
        if (this.throwable == null) {
            this.throwable = new ArrayList<TThrowable>();
        }
        // This is the live list. Items added here are marshalled in insertion order.
        return this.throwable;
    }

    /**
     * Gets the value of the warnEvent property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the warnEvent property.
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
        // The list is made lazily and is never null after this call. There is no setter, so edit
        // it in place.
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList<TWarnEvent>();
        }
        return this.warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the mcdDiagServiceEvent property.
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
     * Objects of the following type(s) are allowed in the list
     * {@link TMCDDiagServiceEvent }
     *
     *
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        // This is initialised on demand. Entries are kept in document order, including duplicates.
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the fsc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFsc() {
        // This may be null when the fsc attribute was absent.
        return this.fsc;
    }

    /**
     * Sets the value of the fsc property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFsc(String value) {
        this.fsc = value;
    }

    /**
     * Gets the value of the fscCert property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFscCert() {
        // This returns null if fscCert was not present. Nothing here links it to fsc.
        return this.fscCert;
    }

    /**
     * Sets the value of the fscCert property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFscCert(String value) {
        this.fscCert = value;
    }

}
