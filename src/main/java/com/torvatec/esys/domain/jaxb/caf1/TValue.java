/*
 * JAXB model of a parameter's values in a format-1 CAF: a list of unitVal elements, each a
 * hex-binary byte string with a required position attribute.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The byte values of a parameter, each with its position.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tValue", propOrder = { "unitVal" })
public class TValue {
    // The list is created on first access by getUnitVal; the live list is returned and keeps the
    // order of the file.
    protected List<TValue.UnitVal> unitVal;

    public List<TValue.UnitVal> getUnitVal() {
        if (unitVal == null) {
            unitVal = new ArrayList<TValue.UnitVal>();
        }
        return this.unitVal;
    }

    /**
     * One value (hex bytes) at a position.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class UnitVal {
        // HexBinaryAdapter turns the element text into bytes when reading and back into hex text
        // when writing. For example, the text 0A1B gives the two bytes 0x0A and 0x1B.
        @XmlValue
        @XmlSchemaType(name = "hexBinary")
        @XmlJavaTypeAdapter(HexBinaryAdapter.class)
        protected byte[] value;
        // This is an Integer object, so it is null when the attribute is absent and needs a check
        // before unboxing.
        @XmlAttribute(name = "position", required = true)
        protected Integer position;

        public byte[] getValue() {
            return value;
        }

        public void setValue(byte[] value) {
            this.value = value;
        }

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer value) {
            this.position = value;
        }
    }
}
