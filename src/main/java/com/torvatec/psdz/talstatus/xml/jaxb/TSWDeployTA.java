package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.api.data.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The Class TSWDeployTA.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal",
        propOrder = {"sgbmid", "filter", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TSWDeployTA extends TTA {

    // Elements follow propOrder: sgbmid, the filter entries, then the three event lists. propOrder
    // names fields, and each mapped element field must appear there or the JAXB context fails to
    // build. sgbmid is required in the schema only, and nothing here rejects null.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected TSGBMIdentifier sgbmid;
    // Zero or more filter elements, one per list entry, written in list order.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TFilter> filter;
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Both protocol attributes pass through Adapter2, so a change there alters the text of
    // preferredProtocol and actualProtocol alike.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol preferredProtocol;
    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol actualProtocol;
    // Wrapper Longs: null leaves the attribute out and reads back as null, which keeps it distinct
    // from 0.
    @XmlAttribute(name = "flashFileSize")
    protected Long flashFileSize;
    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    /**
     * Gets the value of the sgbmid property.
     * 
     * @return possible object is {@link TSGBMIdentifier }
     * 
     */
    public TSGBMIdentifier getSgbmid() {
        return sgbmid;
    }

    /**
     * Sets the value of the sgbmid property.
     * 
     * @param value allowed object is {@link TSGBMIdentifier }
     * 
     */
    public void setSgbmid(TSGBMIdentifier value) {
        // Stores the reference, not a copy, so later changes to the passed identifier appear in
        // this object.
        sgbmid = value;
    }

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the filter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TFilter }
     * 
     * 
     */
    public List<TFilter> getFilter() {
        // Created on first access so callers never see null. An empty list writes no filter
        // elements, so calling getFilter only to read does not change the output.
        if (filter == null) {
            filter = new ArrayList<TFilter>();
        }
        return filter;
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
        // Same lazy creation as getFilter.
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
        // Same lazy creation as getFilter.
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
        // Same lazy creation as getFilter.
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the preferredProtocol property.
     * 
     * @return possible object is {@link Protocol }
     * 
     */
    public Protocol getPreferredProtocol() {
        // Null when the attribute was absent. Adapter2 decides how the text becomes a Protocol.
        return preferredProtocol;
    }

    /**
     * Sets the value of the preferredProtocol property.
     * 
     * @param value allowed object is {@link Protocol }
     * 
     */
    public void setPreferredProtocol(Protocol value) {
        preferredProtocol = value;
    }

    /**
     * Gets the value of the actualProtocol property.
     * 
     * @return possible object is {@link Protocol }
     * 
     */
    public Protocol getActualProtocol() {
        return actualProtocol;
    }

    /**
     * Sets the value of the actualProtocol property.
     * 
     * @param value allowed object is {@link Protocol }
     * 
     */
    public void setActualProtocol(Protocol value) {
        actualProtocol = value;
    }

    /**
     * Gets the value of the flashFileSize property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getFlashFileSize() {
        // Returns the boxed value, so unboxing a missing size into long throws
        // NullPointerException.
        return flashFileSize;
    }

    /**
     * Sets the value of the flashFileSize property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setFlashFileSize(Long value) {
        flashFileSize = value;
    }

    /**
     * Gets the value of the estimatedExecutionTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getEstimatedExecutionTime() {
        // Null when absent, so check before unboxing.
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
