package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tGatewayTableDeployTA complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGatewayTableDeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"sgbmid", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TGatewayTableDeployTA extends TTA {

    // required only shapes the schema. Without schema validation, a missing sgbmid unmarshals as
    // null, so callers of getSgbmid must check for it.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected TSGBMIdentifier sgbmid;
    // The element names are capitalised (Throwable, WarnEvent, MCDDiagServiceEvent), while
    // propOrder uses the lower-case field names. propOrder must name the fields, not the elements,
    // or the JAXB context fails to build.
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
        // The list is created lazily, so the getter never returns null. A field that is never
        // touched stays null and marshals as no elements, the same as an empty list.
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
