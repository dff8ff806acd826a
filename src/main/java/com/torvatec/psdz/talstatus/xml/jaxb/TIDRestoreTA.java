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
 *               Typisierung eines TA-Files für die Wiederherstellung von Dateneinträgen
 *            
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDRestoreTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class TIDRestoreTA
    extends TTA
{

    // propOrder covers only these three event lists, after any elements of TTA. The attributes
    // below are not part of it.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // required=true affects only a generated schema. Without validation, an absent attribute reads
    // as null.
    @XmlAttribute(name = "memoryObjectIdentifier", required = true)
    protected String memoryObjectIdentifier;
    // A primitive long cannot be null. A missing attribute reads as 0, and the value is always
    // written, even when it was never set. So a stored 0 cannot be told apart from an absent size.
    @XmlAttribute(name = "memorySize", required = true)
    protected long memorySize;
    // Optional. A null value leaves the attribute out when writing.
    @XmlAttribute(name = "loadFromFile")
    protected String loadFromFile;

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
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the memoryObjectIdentifier property.
     * 
     * @return possible object is
     *         { @link String }
     *     
     */
    public String getMemoryObjectIdentifier() {
        return memoryObjectIdentifier;
    }

    /**
     * Sets the value of the memoryObjectIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     { @link String }
     *     
     */
    public void setMemoryObjectIdentifier(String value) {
        this.memoryObjectIdentifier = value;
    }

    /**
     * Gets the value of the memorySize property.
     * 
     */
    public long getMemorySize() {
        // Returns 0 when the attribute was absent or never set.
        return memorySize;
    }

    /**
     * Sets the value of the memorySize property.
     * 
     */
    public void setMemorySize(long value) {
        this.memorySize = value;
    }

    /**
     * Gets the value of the loadFromFile property.
     * 
     * @return possible object is
     *         { @link String }
     *     
     */
    public String getLoadFromFile() {
        return loadFromFile;
    }

    /**
     * Sets the value of the loadFromFile property.
     * 
     * @param value
     *     allowed object is
     *     { @link String }
     *     
     */
    public void setLoadFromFile(String value) {
        this.loadFromFile = value;
    }

}
