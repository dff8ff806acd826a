package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tProcessClass.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tProcessClass">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKN"/>
 *     &lt;enumeration value="HWEL"/>
 *     &lt;enumeration value="HWAP"/>
 *     &lt;enumeration value="HWFR"/>
 *     &lt;enumeration value="CAFD"/>
 *     &lt;enumeration value="BTLD"/>
 *     &lt;enumeration value="FLSL"/>
 *     &lt;enumeration value="SWFL"/>
 *     &lt;enumeration value="SWFF"/>
 *     &lt;enumeration value="ONPS"/>
 *     &lt;enumeration value="IBAD"/>
 *     &lt;enumeration value="TLRT"/>
 *     &lt;enumeration value="TPRG"/>
 *     &lt;enumeration value="FAFP"/>
 *     &lt;enumeration value="FCFA"/>
 *     &lt;enumeration value="ENTD"/>
 *     &lt;enumeration value="NAVD"/>
 *     &lt;enumeration value="FCFN"/>
 *     &lt;enumeration value="SWUP"/>
 *     &lt;enumeration value="SWIP"/>
 *     &lt;enumeration value="BLUP"/>
 *     &lt;enumeration value="FLUP"/>
 *     &lt;enumeration value="GWTB"/>
 *     &lt;enumeration value="SWFK"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tProcessClass")
@XmlEnum
public enum TProcessClass {

    /**
     * Constant names are the XML literals, so renaming one changes what is read and written. Each
     * constant must match an enumeration value in the schema.
     */
    UNKN,
    HWEL,
    HWAP,
    HWFR,
    CAFD,
    BTLD,
    FLSL,
    SWFL,
    SWFF,
    ONPS,
    IBAD,
    TLRT,
    TPRG,
    FAFP,
    FCFA,
    ENTD,
    NAVD,
    FCFN,
    SWUP,
    SWIP,
    BLUP,
    FLUP,
    GWTB,
    SWFK;

    public String value() {
        return name();
    }

    /**
     * valueOf is exact and case-sensitive. An unknown string throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public static TProcessClass fromValue(String v) {
        return valueOf(v);
    }

}
