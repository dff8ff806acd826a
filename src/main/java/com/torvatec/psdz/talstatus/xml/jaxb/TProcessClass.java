package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TProcessClass.
 */
@XmlType(name = "tProcessClass", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlEnum
public enum TProcessClass {

    /**
     * Each constant name is its XML text, so renaming a constant changes what is read and written.
     */
    UNKN, HWEL, HWAP, HWFR, CAFD, BTLD, FLSL, SWFL,
    SWFF, ONPS, IBAD, TLRT, TPRG, FAFP, FCFA, ENTD,
    NAVD, FCFN, BLUP, FLUP, GWTB, SWFK;

    /**
     * Value.
     * 
     * @return the string
     */
    public String value() {
        return name();
    }

    /**
     * From value.
     * 
     * @param v the v
     * 
     * @return the t process class
     */
    public static TProcessClass fromValue(String v) {
        // valueOf throws on null or on text that matches no constant.
        return valueOf(v);
    }

}
