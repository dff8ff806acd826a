package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *               Typisierung eines TA-Files für die Sicherung von Dateneinträgen
 *            
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDBackupTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class TIDBackupTA
    extends TTA
{

    // propOrder lists only these three, because this type has no sgbmid. They follow any elements
    // of TTA. propOrder uses the field names, while the XML uses the capitalised element names.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // An attribute, so it is not part of propOrder. A null value omits it, and an absent attribute
    // reads as null.
    @XmlAttribute(name = "savedToFile")
    protected String savedToFile;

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
     * 
     *
     * getThrowable().add(newItem);
     *    
     *
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * { @link TThrowable }
     * 
     * 
     */
    public List<TThrowable> getThrowable() {
        // Lazily created, so this getter never returns null. A null field and an empty list both
        // write no Throwable elements.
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
     * 
     *
     * getWarnEvent().add(newItem);
     *    
     *
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * { @link TWarnEvent }
     * 
     * 
     */
    public List<TWarnEvent> getWarnEvent() {
        // Same lazy creation. There is no setter, so the returned list is the only way to change
        // the content.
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
     * 
     *
     * getMCDDiagServiceEvent().add(newItem);
     *    
     *
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * { @link TMCDDiagServiceEvent }
     * 
     * 
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        // Same lazy creation as the other lists in this class.
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the savedToFile property.
     * 
     * @return possible object is
     *         { @link String }
     *     
     */
    public String getSavedToFile() {
        return savedToFile;
    }

    /**
     * Sets the value of the savedToFile property.
     * 
     * @param value
     *     allowed object is
     *     { @link String }
     *     
     */
    public void setSavedToFile(String value) {
        this.savedToFile = value;
    }

}
