package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The data type of the value of a coding function.
 */
@XmlType(name = "tDataTypeEnum")
@XmlEnum
public enum TDataTypeEnum {

    /** Raw bytes, shown as hex. */
    @XmlEnumValue("byte_t")
    BYTE_T("byte_t"),
    /** Text (ISO-8859-1). */
    @XmlEnumValue("ascii_t")
    ASCII_T("ascii_t"),
    /** Unsigned integer, big endian. */
    @XmlEnumValue("uint_t")
    UINT_T("uint_t"),
    /** Signed integer (two's complement), big endian. */
    @XmlEnumValue("sint_t")
    SINT_T("sint_t"),
    /** Binary coded decimal, two digits a byte. */
    @XmlEnumValue("bcd_t")
    BCD_T("bcd_t");

    private final String value;

    TDataTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TDataTypeEnum fromValue(String v) {
        for (TDataTypeEnum c : TDataTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
