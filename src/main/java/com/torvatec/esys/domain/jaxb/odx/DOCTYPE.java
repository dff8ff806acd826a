/*
 * Lists the nine document kinds a link can name, each with its XML text. Hyphens become
 * underscores in the constants, such as MULTIPLE-ECU-JOB-SPEC to MULTIPLE_ECU_JOB_SPEC.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The kind of ODX document a link points into.
 */
@XmlType(name = "DOCTYPE")
@XmlEnum
public enum DOCTYPE {

    @XmlEnumValue("FLASH")
    FLASH("FLASH"),
    @XmlEnumValue("CONTAINER")
    CONTAINER("CONTAINER"),
    @XmlEnumValue("LAYER")
    LAYER("LAYER"),
    @XmlEnumValue("MULTIPLE-ECU-JOB-SPEC")
    MULTIPLE_ECU_JOB_SPEC("MULTIPLE-ECU-JOB-SPEC"),
    @XmlEnumValue("COMPARAM-SPEC")
    COMPARAM_SPEC("COMPARAM-SPEC"),
    @XmlEnumValue("VEHICLE-INFO-SPEC")
    VEHICLE_INFO_SPEC("VEHICLE-INFO-SPEC"),
    @XmlEnumValue("COMPARAM-SUBSET")
    COMPARAM_SUBSET("COMPARAM-SUBSET"),
    @XmlEnumValue("ECU-CONFIG")
    ECU_CONFIG("ECU-CONFIG"),
    @XmlEnumValue("FUNCTION-DICTIONARY-SPEC")
    FUNCTION_DICTIONARY_SPEC("FUNCTION-DICTIONARY-SPEC");

    /**
     * The XML text; use value(), not name(), when writing it out, because name() gives the
     * underscore form.
     */
    private final String value;

    DOCTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search over all nine constants; unknown or null input throws
     * IllegalArgumentException.
     */
    public static DOCTYPE fromValue(String v) {
        for (DOCTYPE c : DOCTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
