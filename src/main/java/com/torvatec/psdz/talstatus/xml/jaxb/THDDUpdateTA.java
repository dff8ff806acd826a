package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tHDDUpdateTA complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHDDUpdateTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"sgbmid", "downloadStatus", "secondsToCompletion", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class THDDUpdateTA extends TTA {

    // required only shapes the schema. Without validation, a missing sgbmid unmarshals as null, so
    // getSgbmid callers must check for it.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected TSGBMIdentifier sgbmid;
    // downloadStatus is optional, and null leaves the element out. propOrder places it right after
    // sgbmid and before secondsToCompletion.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String downloadStatus;
    // Integer rather than int keeps absence as null instead of 0. Unboxing a null result of
    // getSecondsToCompletion throws NullPointerException.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected Integer secondsToCompletion;
    // The three event lists use capitalised element names, but propOrder must list the lower-case
    // field names. A mismatch makes the JAXB context fail to build.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    /**
     * Gets the value of the sgbmid property.
     *
     * @return possible object is
     *         {@link TSGBMIdentifier }
     *
     */
    public TSGBMIdentifier getSgbmid() {
        return sgbmid;
    }

    /**
     * Sets the value of the sgbmid property.
     *
     * @param value allowed object is
     *              {@link TSGBMIdentifier }
     *
     */
    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    /**
     * Gets the value of the downloadStatus property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Sets the value of the downloadStatus property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setDownloadStatus(String value) {
        this.downloadStatus = value;
    }

    /**
     * Gets the value of the secondsToCompletion property.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getSecondsToCompletion() {
        return secondsToCompletion;
    }

    /**
     * Sets the value of the secondsToCompletion property.
     *
     * @param value allowed object is
     *              {@link Integer }
     *
     */
    public void setSecondsToCompletion(Integer value) {
        this.secondsToCompletion = value;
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
        // The list is created lazily, so the getter never returns null. An untouched list stays
        // null and marshals as no Throwable elements, like an empty one.
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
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
            warnEvent = new ArrayList<TWarnEvent>();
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
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

}
