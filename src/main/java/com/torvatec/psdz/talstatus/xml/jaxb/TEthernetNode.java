/*
 * Maps one node of an Ethernet topology as eight optional attributes: base variant, diagnostic
 * address, bus, flash mode type, parent, a mode-change-parent flag, a consistency flag and an
 * inconsistency cause. Values stay as strings or Boolean wrappers, so this class neither parses
 * nor checks them, and absent attributes read back as null.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetNode", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TEthernetNode {

    @XmlAttribute(name = "Basevariant")
    protected String basevariant;

    @XmlAttribute(name = "DiagAddress")
    protected String diagAddress;

    @XmlAttribute(name = "Bus")
    protected String bus;

    @XmlAttribute(name = "FlashModeType")
    protected String flashModeType;

    /**
     * The parent is plain attribute text; the class does not resolve it to another node object, so
     * any linking between nodes of a topology is left to the caller.
     */
    @XmlAttribute(name = "myParent")
    protected String myParent;

    @XmlAttribute(name = "ModeChangeParent")
    protected Boolean modeChangeParent;

    @XmlAttribute(name = "isConsistent")
    protected Boolean isConsistent;

    @XmlAttribute(name = "InconsistencyCause")
    protected String inconsistencyCause;

    public String getBasevariant() {
        return this.basevariant;
    }

    public void setBasevariant(String value) {
        this.basevariant = value;
    }

    public String getDiagAddress() {
        return this.diagAddress;
    }

    public void setDiagAddress(String value) {
        this.diagAddress = value;
    }

    public String getBus() {
        return this.bus;
    }

    public void setBus(String value) {
        this.bus = value;
    }

    public String getFlashModeType() {
        return this.flashModeType;
    }

    public void setFlashModeType(String value) {
        this.flashModeType = value;
    }

    public String getMyParent() {
        return this.myParent;
    }

    public void setMyParent(String value) {
        this.myParent = value;
    }

    /**
     * Returns a Boolean wrapper, so an absent attribute gives null, and unboxing it in a condition
     * would throw NullPointerException.
     */
    public Boolean isModeChangeParent() {
        return this.modeChangeParent;
    }

    public void setModeChangeParent(Boolean value) {
        this.modeChangeParent = value;
    }

    /**
     * The doubled prefix follows the field name isConsistent; JAXB binds the field, so renaming
     * this getter leaves the XML attribute name unchanged.
     */
    public Boolean isIsConsistent() {
        return this.isConsistent;
    }

    public void setIsConsistent(Boolean value) {
        this.isConsistent = value;
    }

    public String getInconsistencyCause() {
        return this.inconsistencyCause;
    }

    public void setInconsistencyCause(String value) {
        this.inconsistencyCause = value;
    }

}
