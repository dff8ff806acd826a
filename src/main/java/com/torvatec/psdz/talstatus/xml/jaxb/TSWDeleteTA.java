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
 * The Class TSWDeleteTA.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeleteTA", namespace = "http://torvatec.com/2005/psdz.data.tal",
        propOrder = {"sgbmid", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TSWDeleteTA extends TTA {

    // Elements follow propOrder: sgbmid, then the three lists. sgbmid is required in the schema
    // but may be null here, since nothing in this class checks it.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected TSGBMIdentifier sgbmid;
    // The lists stay null until a getter or unmarshalling fills them. The getters below create
    // them on demand.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    // The XML name MCDDiagServiceEvent differs from the field name, and propOrder uses the field
    // name.
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Both protocol attributes are converted through Adapter2 between attribute text and Protocol,
    // so changing that adapter changes the text of both. A null Protocol leaves the attribute out.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol preferredProtocol;
    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol actualProtocol;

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
        // Stores the reference, not a copy, so later changes to the passed identifier show in this
        // object.
        sgbmid = value;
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
        // Never returns null. An empty list writes no Throwable elements.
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
     * Gets the value of the preferredProtocol property.
     * 
     * @return possible object is {@link Protocol }
     * 
     */
    public Protocol getPreferredProtocol() {
        // Null when the attribute was absent.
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
        // Null when the attribute was absent.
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

}
