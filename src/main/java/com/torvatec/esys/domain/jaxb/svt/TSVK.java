/*
 * Maps the XML type tSVK with JAXB field access: a fingerprint element, then the part
 * identification elements in that order, plus the SVKVersion and progDepChecked attributes. There
 * is no setter for the parts, so callers fill and read them through the live list that
 * getPartIdentification returns. Each part carries its TPartIdent data and may also carry a
 * comparison result.
 */
package com.torvatec.esys.domain.jaxb.svt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * An SVK ("Steuergeraeteverbaukennung"): the parts (SGBM ids) installed in one ECU.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSVK", propOrder = { "fingerprint", "partIdentification" })
public class TSVK {

    protected TFingerprint fingerprint;
    protected List<TSVK.PartIdentification> partIdentification;
    // Short holds the schema's unsignedByte, because 0..255 does not fit a signed Java byte; null
    // means the attribute is absent.
    @XmlAttribute(name = "SVKVersion")
    @XmlSchemaType(name = "unsignedByte")
    protected Short svkVersion;
    @XmlAttribute(name = "progDepChecked")
    @XmlSchemaType(name = "unsignedByte")
    protected Short progDepChecked;

    public TFingerprint getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(TFingerprint value) {
        this.fingerprint = value;
    }

    // Creates an empty list on the first call, so this never returns null, and additions to the
    // result go straight into the SVK.
    public List<TSVK.PartIdentification> getPartIdentification() {
        if (partIdentification == null) {
            partIdentification = new ArrayList<TSVK.PartIdentification>();
        }
        return this.partIdentification;
    }

    public Short getSVKVersion() {
        return svkVersion;
    }

    public void setSVKVersion(Short value) {
        this.svkVersion = value;
    }

    public Short getProgDepChecked() {
        return progDepChecked;
    }

    public void setProgDepChecked(Short value) {
        this.progDepChecked = value;
    }

    /**
     * One SGBM id of the SVK, optionally with the result of a comparison.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "svkComparisonInfo" })
    public static class PartIdentification extends TPartIdent {

        // Stays null unless a comparison result was read or set for this part.
        protected TComparisonInfo svkComparisonInfo;

        public TComparisonInfo getSvkComparisonInfo() {
            return svkComparisonInfo;
        }

        public void setSvkComparisonInfo(TComparisonInfo value) {
            this.svkComparisonInfo = value;
        }
    }
}
