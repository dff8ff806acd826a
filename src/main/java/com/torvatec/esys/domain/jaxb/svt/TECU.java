/*
 * JAXB model of one tECU entry. With field access, unannotated fields map to child elements named
 * after the fields, such as ecuDetailInfo, and propOrder fixes their sequence. Only
 * diagnosticAddresses and standardSVK are marked required; the rest are optional and stay null
 * when absent. Two nested anonymous types, DiagnosticAddresses and EcuBusConnectionInfos, wrap
 * repeated children in lists created on demand, and three string attributes carry the serial
 * number and variant names.
 */
package com.torvatec.esys.domain.jaxb.svt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One ECU of an SVT: identification, bus connections, diagnostic addresses, status and its SVK.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECU", propOrder = { "ecuBusConnectionInfos", "ecuDiagBusConnectionInfo", "diagnosticAddresses",
    "gatewayDiagnosticAddress", "ecuDetailInfo", "ecuStatusInfo", "pdxInfos", "ecuComparisonInfo", "standardSVK" })
public class TECU {

    // Optional wrapper that is null when its element is absent, so check it before calling
    // getEcuBusConnectionInfo.
    protected TECU.EcuBusConnectionInfos ecuBusConnectionInfos;
    // A single connection entry of the same type as those in the wrapper above, mapped to its own
    // ecuDiagBusConnectionInfo element.
    protected TECUBusConnectionInfo ecuDiagBusConnectionInfo;
    // Required here, yet JAXB does not reject input without it unless schema validation is set, so
    // the getter can return null.
    @XmlElement(required = true)
    protected TECU.DiagnosticAddresses diagnosticAddresses;
    // A single optional address of the same type as the list entries in DiagnosticAddresses.
    protected TDiagnosticAddress gatewayDiagnosticAddress;
    protected TECUDetailInfo ecuDetailInfo;
    protected TECUStatusInfo ecuStatusInfo;
    protected TpdxInfos pdxInfos;
    protected TComparisonInfo ecuComparisonInfo;
    // Required by the schema but, like the other required field, null if the element is missing
    // and no validation runs.
    @XmlElement(required = true)
    protected TSVK standardSVK;
    // These attributes are optional and copied as plain text; JAXB does no format check on them.
    @XmlAttribute(name = "serialNumber")
    protected String serialNumber;
    @XmlAttribute(name = "ecuVariant")
    protected String ecuVariant;
    @XmlAttribute(name = "baseVariant")
    protected String baseVariant;

    public TECU.EcuBusConnectionInfos getEcuBusConnectionInfos() {
        return ecuBusConnectionInfos;
    }

    public void setEcuBusConnectionInfos(TECU.EcuBusConnectionInfos value) {
        this.ecuBusConnectionInfos = value;
    }

    public TECUBusConnectionInfo getEcuDiagBusConnectionInfo() {
        return ecuDiagBusConnectionInfo;
    }

    public void setEcuDiagBusConnectionInfo(TECUBusConnectionInfo value) {
        this.ecuDiagBusConnectionInfo = value;
    }

    public TECU.DiagnosticAddresses getDiagnosticAddresses() {
        return diagnosticAddresses;
    }

    public void setDiagnosticAddresses(TECU.DiagnosticAddresses value) {
        this.diagnosticAddresses = value;
    }

    public TDiagnosticAddress getGatewayDiagnosticAddress() {
        return gatewayDiagnosticAddress;
    }

    public void setGatewayDiagnosticAddress(TDiagnosticAddress value) {
        this.gatewayDiagnosticAddress = value;
    }

    public TECUDetailInfo getEcuDetailInfo() {
        return ecuDetailInfo;
    }

    public void setEcuDetailInfo(TECUDetailInfo value) {
        this.ecuDetailInfo = value;
    }

    public TECUStatusInfo getEcuStatusInfo() {
        return ecuStatusInfo;
    }

    public void setEcuStatusInfo(TECUStatusInfo value) {
        this.ecuStatusInfo = value;
    }

    public TpdxInfos getPdxInfos() {
        return pdxInfos;
    }

    public void setPdxInfos(TpdxInfos value) {
        this.pdxInfos = value;
    }

    public TComparisonInfo getEcuComparisonInfo() {
        return ecuComparisonInfo;
    }

    public void setEcuComparisonInfo(TComparisonInfo value) {
        this.ecuComparisonInfo = value;
    }

    public TSVK getStandardSVK() {
        return standardSVK;
    }

    public void setStandardSVK(TSVK value) {
        this.standardSVK = value;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public String getEcuVariant() {
        return ecuVariant;
    }

    public void setEcuVariant(String value) {
        this.ecuVariant = value;
    }

    public String getBaseVariant() {
        return baseVariant;
    }

    public void setBaseVariant(String value) {
        this.baseVariant = value;
    }

    /**
     * The diagnostic addresses of the ECU (at least one).
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "diagnosticAddress" })
    public static class DiagnosticAddresses {

        // Marked required, yet input with no diagnosticAddress children still unmarshals, and the
        // getter then returns an empty list.
        @XmlElement(required = true)
        protected List<TDiagnosticAddress> diagnosticAddress;

        // Creates the list on first call and returns the live list; never null.
        public List<TDiagnosticAddress> getDiagnosticAddress() {
            if (diagnosticAddress == null) {
                diagnosticAddress = new ArrayList<TDiagnosticAddress>();
            }
            return this.diagnosticAddress;
        }
    }

    /**
     * The buses the ECU is connected to.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "ecuBusConnectionInfo" })
    public static class EcuBusConnectionInfos {

        // Has no required flag, so zero entries is valid; the empty name on the enclosing @XmlType
        // makes this an anonymous type local to the ecuBusConnectionInfos element.
        protected List<TECUBusConnectionInfo> ecuBusConnectionInfo;

        // Returns the stored list, created lazily, so callers add connections to it directly.
        public List<TECUBusConnectionInfo> getEcuBusConnectionInfo() {
            if (ecuBusConnectionInfo == null) {
                ecuBusConnectionInfo = new ArrayList<TECUBusConnectionInfo>();
            }
            return this.ecuBusConnectionInfo;
        }
    }
}
