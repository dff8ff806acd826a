/*
 * Lists the four flash data formats, each bound to its hyphenated XML text, which differs from the
 * constant's name.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The format of flash data.
 */
@XmlType(name = "DATAFORMAT-SELECTION")
@XmlEnum
public enum DATAFORMATSELECTION {

    @XmlEnumValue("INTEL-HEX")
    INTEL_HEX("INTEL-HEX"),
    @XmlEnumValue("MOTOROLA-S")
    MOTOROLA_S("MOTOROLA-S"),
    @XmlEnumValue("BINARY")
    BINARY("BINARY"),
    @XmlEnumValue("USER-DEFINED")
    USER_DEFINED("USER-DEFINED");

    private final String value;

    DATAFORMATSELECTION(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() for an exact, case-sensitive match on the XML text. "BINARY" gives BINARY,
     * while "binary", "INTEL_HEX" or null throw IllegalArgumentException.
     */
    public static DATAFORMATSELECTION fromValue(String v) {
        for (DATAFORMATSELECTION c : DATAFORMATSELECTION.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
