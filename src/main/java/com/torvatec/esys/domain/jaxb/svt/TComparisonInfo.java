package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three attributes are required primitive booleans. A missing attribute reads as false, the
 * same as an explicit false. Marshalling writes all three, even if they were never set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tComparisonInfo")
public class TComparisonInfo {

    /**
     * The getters use the "is" prefix because the fields are primitive booleans.
     */
    @XmlAttribute(name = "containedInSVTSoll", required = true)
    protected boolean containedInSVTSoll;
    @XmlAttribute(name = "containedInSVTIst", required = true)
    protected boolean containedInSVTIst;
    @XmlAttribute(name = "incrementalUpdatePossible", required = true)
    protected boolean incrementalUpdatePossible;

    /**
     * Ruft den Wert der containedInSVTSoll-Eigenschaft ab.
     * 
     */
    public boolean isContainedInSVTSoll() {
        return containedInSVTSoll;
    }

    /**
     * Legt den Wert der containedInSVTSoll-Eigenschaft fest.
     * 
     */
    public void setContainedInSVTSoll(boolean value) {
        this.containedInSVTSoll = value;
    }

    /**
     * Ruft den Wert der containedInSVTIst-Eigenschaft ab.
     * 
     */
    public boolean isContainedInSVTIst() {
        return containedInSVTIst;
    }

    /**
     * Legt den Wert der containedInSVTIst-Eigenschaft fest.
     * 
     */
    public void setContainedInSVTIst(boolean value) {
        this.containedInSVTIst = value;
    }

    /**
     * Ruft den Wert der incrementalUpdatePossible-Eigenschaft ab.
     * 
     */
    public boolean isIncrementalUpdatePossible() {
        return incrementalUpdatePossible;
    }

    /**
     * Legt den Wert der incrementalUpdatePossible-Eigenschaft fest.
     * 
     */
    public void setIncrementalUpdatePossible(boolean value) {
        this.incrementalUpdatePossible = value;
    }

}
