/*
 * Lists the two flash session directions, each with its XML text.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The direction of a flash session.
 */
@XmlType(name = "DIRECTION")
@XmlEnum
public enum DIRECTION {

    @XmlEnumValue("DOWNLOAD")
    DOWNLOAD("DOWNLOAD"),
    @XmlEnumValue("UPLOAD")
    UPLOAD("UPLOAD");

    private final String value;

    DIRECTION(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match on the XML text: "UPLOAD" gives UPLOAD, while "upload" or null throw
     * IllegalArgumentException with the input as the message.
     */
    public static DIRECTION fromValue(String v) {
        for (DIRECTION c : DIRECTION.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
