package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This type holds the capability flags of one control unit, each a required boolean attribute. A
 * missing attribute reads as false, and marshalling always writes all seven.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUDetailInfo")
public class TECUDetailInfo {

    /**
     * The XML attribute names are capitalised (ISO14229Enabled, FlashEnabled, and so on), while
     * the fields are lower camel case. The annotation string decides the XML name. Renaming a
     * field leaves the format unchanged; editing a name string breaks binding of existing
     * documents.
     */
    @XmlAttribute(name = "ISO14229Enabled", required = true)
    protected boolean iso14229Enabled;
    @XmlAttribute(name = "FlashEnabled", required = true)
    protected boolean flashEnabled;
    @XmlAttribute(name = "CodingEnabled", required = true)
    protected boolean codingEnabled;
    @XmlAttribute(name = "NGSCEnabled", required = true)
    protected boolean ngscEnabled;
    @XmlAttribute(name = "SecurityEnabled", required = true)
    protected boolean securityEnabled;
    @XmlAttribute(name = "SWTEnabled", required = true)
    protected boolean swtEnabled;
    @XmlAttribute(name = "ActiveNotifyEnabled", required = true)
    protected boolean activeNotifyEnabled;

    /**
     * Ruft den Wert der iso14229Enabled-Eigenschaft ab.
     * 
     */
    public boolean isISO14229Enabled() {
        // The accessor name keeps the upper-case spelling of the attribute, not the field name.
        return iso14229Enabled;
    }

    /**
     * Legt den Wert der iso14229Enabled-Eigenschaft fest.
     * 
     */
    public void setISO14229Enabled(boolean value) {
        this.iso14229Enabled = value;
    }

    /**
     * Ruft den Wert der flashEnabled-Eigenschaft ab.
     * 
     */
    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    /**
     * Legt den Wert der flashEnabled-Eigenschaft fest.
     * 
     */
    public void setFlashEnabled(boolean value) {
        this.flashEnabled = value;
    }

    /**
     * Ruft den Wert der codingEnabled-Eigenschaft ab.
     * 
     */
    public boolean isCodingEnabled() {
        return codingEnabled;
    }

    /**
     * Legt den Wert der codingEnabled-Eigenschaft fest.
     * 
     */
    public void setCodingEnabled(boolean value) {
        this.codingEnabled = value;
    }

    /**
     * Ruft den Wert der ngscEnabled-Eigenschaft ab.
     * 
     */
    public boolean isNGSCEnabled() {
        return ngscEnabled;
    }

    /**
     * Legt den Wert der ngscEnabled-Eigenschaft fest.
     * 
     */
    public void setNGSCEnabled(boolean value) {
        this.ngscEnabled = value;
    }

    /**
     * Ruft den Wert der securityEnabled-Eigenschaft ab.
     * 
     */
    public boolean isSecurityEnabled() {
        return securityEnabled;
    }

    /**
     * Legt den Wert der securityEnabled-Eigenschaft fest.
     * 
     */
    public void setSecurityEnabled(boolean value) {
        this.securityEnabled = value;
    }

    /**
     * Ruft den Wert der swtEnabled-Eigenschaft ab.
     * 
     */
    public boolean isSWTEnabled() {
        return swtEnabled;
    }

    /**
     * Legt den Wert der swtEnabled-Eigenschaft fest.
     * 
     */
    public void setSWTEnabled(boolean value) {
        this.swtEnabled = value;
    }

    /**
     * Ruft den Wert der activeNotifyEnabled-Eigenschaft ab.
     * 
     */
    public boolean isActiveNotifyEnabled() {
        return activeNotifyEnabled;
    }

    /**
     * Legt den Wert der activeNotifyEnabled-Eigenschaft fest.
     * 
     */
    public void setActiveNotifyEnabled(boolean value) {
        this.activeNotifyEnabled = value;
    }

}
