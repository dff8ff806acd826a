/*
 * Lists the values allowed for the tProcessClass schema type, and JAXB writes each constant as the
 * XML string equal to its name.
 */
package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tProcessClass")
@XmlEnum
public enum TProcessClass {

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
    BLUP,
    FLUP,
    GWTB,
    SWFK;

    public String value() {
        return name();
    }

    /**
     * valueOf accepts only an exact, case-sensitive constant name and throws for anything else.
     */
    public static TProcessClass fromValue(String v) {
        return valueOf(v);
    }

}
