package com.torvatec.esys.domain.jaxb.fp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for tCategory complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tCategory">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="crit" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="nameEN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="val" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nameEN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="val" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCategory", propOrder = {"crit"})
public class TCategory {

    // required=true is recorded for schema generation; without a validating Schema on the
    // unmarshaller, a category with no crit element still reads, and getCrit then returns an empty
    // list.
    @XmlElement(required = true)
    protected List<TCategory.Crit> crit;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "nameEN")
    protected String nameEN;
    // unsignedByte runs 0 to 255, past Java's signed byte maximum of 127, so a short holds it
    // (e.g. 200). Being primitive, a missing val attribute reads as 0, which cannot be told apart
    // from an explicit 0.
    @XmlAttribute(name = "val", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short val;

    /**
     * Gets the value of the crit property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the crit property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCrit().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TCategory.Crit }
     *
     *
     */
    public List<TCategory.Crit> getCrit() {
        // Created lazily, so a category read with no crit elements yields an empty list here
        // rather than null.
        if (crit == null) {
            crit = new ArrayList<TCategory.Crit>();
        }
        // Returns the live list, not a copy; adding to it is the only way to set crit entries
        // since there is no setter.
        return this.crit;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the nameEN property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getNameEN() {
        return nameEN;
    }

    /**
     * Sets the value of the nameEN property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setNameEN(String value) {
        this.nameEN = value;
    }

    /**
     * Gets the value of the val property.
     *
     */
    public short getVal() {
        return val;
    }

    /**
     * Sets the value of the val property.
     *
     */
    public void setVal(short value) {
        this.val = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="nameEN" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="val" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class Crit {

        // The element's text content maps here while name, nameEN and val come from attributes on
        // the same crit element.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "name")
        protected String name;
        @XmlAttribute(name = "nameEN")
        protected String nameEN;
        // unsignedShort runs 0 to 65535, past Java's short maximum of 32767, so an int holds it
        // (e.g. 40000 would overflow a short).
        @XmlAttribute(name = "val", required = true)
        @XmlSchemaType(name = "unsignedShort")
        protected int val;

        /**
         * Gets the value of the value property.
         *
         * @return possible object is
         * {@link String }
         *
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         *
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the nameEN property.
         *
         * @return possible object is
         * {@link String }
         *
         */
        public String getNameEN() {
            return nameEN;
        }

        /**
         * Sets the value of the nameEN property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setNameEN(String value) {
            this.nameEN = value;
        }

        /**
         * Gets the value of the val property.
         *
         */
        public int getVal() {
            return val;
        }

        /**
         * Sets the value of the val property.
         *
         */
        public void setVal(int value) {
            this.val = value;
        }

    }

}
