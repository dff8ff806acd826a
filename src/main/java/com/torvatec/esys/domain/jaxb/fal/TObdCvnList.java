package com.torvatec.esys.domain.jaxb.fal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Unqualified wrapper holding the cvn entries of one TObdCvnFaList.Id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tObdCvnList", namespace = "", propOrder = {
    "cvn"
})
public class TObdCvnList {

    // Required only in the schema. An empty list writes no cvn elements.
    @XmlElement(required = true)
    protected List<TObdCvnList.Cvn> cvn;

    /**
     * Gets the value of the cvn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cvn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCvn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TObdCvnList.Cvn }
     * 
     * 
     */
    public List<TObdCvnList.Cvn> getCvn() {
        if (cvn == null) {
            cvn = new ArrayList<TObdCvnList.Cvn>();
        }
        return this.cvn;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "cafId",
        "cvnValue",
        "timestamp",
        "user"
    })
    public static class Cvn {

        // Each cvn is written as cafId, cvnValue, timestamp, user. A missing element leaves the
        // field null rather than failing.
        @XmlElement(required = true)
        protected String cafId;
        // The bytes travel as a hexBinary string, and HexBinaryAdapter converts both ways. For
        // example, bytes {0x1A, 0xFF} are written as "1AFF", and reading accepts upper- or
        // lower-case hex digits.
        @XmlElement(required = true, type = String.class)
        @XmlJavaTypeAdapter(HexBinaryAdapter.class)
        protected byte[] cvnValue;
        // xs:dateTime keeps date, time of day and any zone offset together.
        @XmlElement(required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar timestamp;
        @XmlElement(required = true)
        protected String user;
        @XmlAttribute(name = "id")
        protected String id;

        /**
         * Gets the value of the cafId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCafId() {
            return cafId;
        }

        /**
         * Sets the value of the cafId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCafId(String value) {
            this.cafId = value;
        }

        /**
         * Gets the value of the cvnValue property.
         * 
         * @return
         *     possible object is
         *     byte[]
         */
        public byte[] getCvnValue() {
            // Returns the stored array itself, so changes to it alter this object and its output.
            return cvnValue;
        }

        /**
         * Sets the value of the cvnValue property.
         * 
         * @param value
         *     allowed object is
         *     byte[]
         */
        public void setCvnValue(byte[] value) {
            // Keeps the caller's array without copying. Later changes to that array appear here
            // and in marshalled output.
            this.cvnValue = ((byte[]) value);
        }

        /**
         * Gets the value of the timestamp property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getTimestamp() {
            return timestamp;
        }

        /**
         * Sets the value of the timestamp property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setTimestamp(XMLGregorianCalendar value) {
            this.timestamp = value;
        }

        /**
         * Gets the value of the user property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getUser() {
            return user;
        }

        /**
         * Sets the value of the user property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setUser(String value) {
            this.user = value;
        }

        /**
         * Gets the value of the id property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getId() {
            // "0001" is returned only on read. The stored null means the id attribute is omitted
            // when marshalled.
            if (id == null) {
                return "0001";
            } else {
                return id;
            }
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setId(String value) {
            this.id = value;
        }

    }

}
