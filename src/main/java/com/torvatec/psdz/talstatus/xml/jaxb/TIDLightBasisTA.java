package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *               Basistyp der TA-Files für ID-Light Backup und ID-Light Restore
 *            
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDLightBasisTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "dataRecord", "throwable", "warnEvent", "mcdDiagServiceEvent" })
@XmlSeeAlso({
    // Listing the subclasses registers them with any JAXB context built from this class. An
    // element typed as this base can then be read as either subclass through xsi:type. A new
    // subclass needs an entry here unless it is registered elsewhere.
    TIDBackupLightTA.class,
    TIDRestoreLightTA.class
})
public class TIDLightBasisTA
    extends TTA
{

    // dataRecord comes first in propOrder, ahead of the event lists. The subclasses add no
    // elements, so they inherit this order unchanged. The element name is the field name.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TDataRecord> dataRecord;
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    /**
     * Gets the value of the dataRecord property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataRecord property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     *
     * getDataRecord().add(newItem);
     *    
     *
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * { @link TDataRecord }
     * 
     * 
     */
    public List<TDataRecord> getDataRecord() {
        // Lazily created, so this getter never returns null. A null field and an empty list both
        // write no dataRecord elements.
        if (dataRecord == null) {
            dataRecord = new ArrayList<TDataRecord>();
        }
        return this.dataRecord;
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
        // Same lazy creation. The returned list is live, so additions show up when the object is
        // marshalled.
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
        // Same lazy creation as getThrowable.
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

}
