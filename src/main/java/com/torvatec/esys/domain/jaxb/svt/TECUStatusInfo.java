package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This type holds the status flags of one control unit. The attribute spelling is mixed:
 * identityCheck, ecuContainedInSVTSoll and unsupportedSVKVersion are lower camel case, while
 * RequestSVKResponse, ECUChanged, FlexrayIsoTP and CertEnabled are capitalised. Attribute matching
 * is case sensitive, so each string must match the document exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUStatusInfo")
public class TECUStatusInfo {

    /**
     * All eight fields are primitive booleans. An absent attribute unmarshals as false, and
     * marshalling always writes every attribute, even one never set. A missing flag therefore
     * cannot be distinguished from false.
     */
    @XmlAttribute(name = "identityCheck", required = true)
    protected boolean identityCheck;
    @XmlAttribute(name = "RequestSVKResponse", required = true)
    protected boolean requestSVKResponse;
    @XmlAttribute(name = "ecuContainedInSVTSoll", required = true)
    protected boolean ecuContainedInSVTSoll;
    @XmlAttribute(name = "ECUChanged", required = true)
    protected boolean ecuChanged;
    @XmlAttribute(name = "unsupportedSVKVersion", required = true)
    protected boolean unsupportedSVKVersion;
    @XmlAttribute(name = "FlexrayIsoTP", required = true)
    protected boolean flexrayIsoTP;
    @XmlAttribute(name = "CertEnabled", required = true)
    protected boolean certEnabled;
    @XmlAttribute(name = "hasIndividualData", required = true)
    protected boolean hasIndividualData;

    /**
     * Ruft den Wert der identityCheck-Eigenschaft ab.
     * 
     */
    public boolean isIdentityCheck() {
        return identityCheck;
    }

    /**
     * Legt den Wert der identityCheck-Eigenschaft fest.
     * 
     */
    public void setIdentityCheck(boolean value) {
        this.identityCheck = value;
    }

    /**
     * Ruft den Wert der requestSVKResponse-Eigenschaft ab.
     * 
     */
    public boolean isRequestSVKResponse() {
        return requestSVKResponse;
    }

    /**
     * Legt den Wert der requestSVKResponse-Eigenschaft fest.
     * 
     */
    public void setRequestSVKResponse(boolean value) {
        this.requestSVKResponse = value;
    }

    /**
     * Ruft den Wert der ecuContainedInSVTSoll-Eigenschaft ab.
     * 
     */
    public boolean isEcuContainedInSVTSoll() {
        return ecuContainedInSVTSoll;
    }

    /**
     * Legt den Wert der ecuContainedInSVTSoll-Eigenschaft fest.
     * 
     */
    public void setEcuContainedInSVTSoll(boolean value) {
        this.ecuContainedInSVTSoll = value;
    }

    /**
     * Ruft den Wert der ecuChanged-Eigenschaft ab.
     * 
     */
    public boolean isECUChanged() {
        return ecuChanged;
    }

    /**
     * Legt den Wert der ecuChanged-Eigenschaft fest.
     * 
     */
    public void setECUChanged(boolean value) {
        this.ecuChanged = value;
    }

    /**
     * Ruft den Wert der unsupportedSVKVersion-Eigenschaft ab.
     * 
     */
    public boolean isUnsupportedSVKVersion() {
        return unsupportedSVKVersion;
    }

    /**
     * Legt den Wert der unsupportedSVKVersion-Eigenschaft fest.
     * 
     */
    public void setUnsupportedSVKVersion(boolean value) {
        this.unsupportedSVKVersion = value;
    }

    /**
     * Ruft den Wert der flexrayIsoTP-Eigenschaft ab.
     * 
     */
    public boolean isFlexrayIsoTP() {
        return flexrayIsoTP;
    }

    /**
     * Legt den Wert der flexrayIsoTP-Eigenschaft fest.
     * 
     */
    public void setFlexrayIsoTP(boolean value) {
        this.flexrayIsoTP = value;
    }

    /**
     * Ruft den Wert der certEnabled-Eigenschaft ab.
     * 
     */
    public boolean isCertEnabled() {
        return certEnabled;
    }

    /**
     * Legt den Wert der certEnabled-Eigenschaft fest.
     * 
     */
    public void setCertEnabled(boolean value) {
        this.certEnabled = value;
    }

    /**
     * Ruft den Wert der hasIndividualData-Eigenschaft ab.
     * 
     */
    public boolean isHasIndividualData() {
        return hasIndividualData;
    }

    /**
     * Legt den Wert der hasIndividualData-Eigenschaft fest.
     * 
     */
    public void setHasIndividualData(boolean value) {
        this.hasIndividualData = value;
    }

}
