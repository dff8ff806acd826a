package com.torvatec.esys.domain.jaxb.fal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same unqualified list shape as TFaList, but each entry may also carry an obdCvnList and has no
 * no attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tObdCvnFaList", namespace = "", propOrder = {
    "id"
})
public class TObdCvnFaList {

    // Required only in the schema. An empty list is written as no id elements, and the getter
    // never returns null.
    @XmlElement(required = true)
    protected List<TObdCvnFaList.Id> id;

    /**
     * Gets the value of the id property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the id property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TObdCvnFaList.Id }
     * 
     * 
     */
    public List<TObdCvnFaList.Id> getId() {
        if (id == null) {
            id = new ArrayList<TObdCvnFaList.Id>();
        }
        return this.id;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "comment",
        "obdCvnSaLaPa",
        "fa",
        "obdCvnList"
    })
    public static class Id {

        // Children are written as comment, obdCvnSaLaPa, fa, then the optional obdCvnList.
        @XmlElement(required = true)
        protected String comment;
        // Unlike in TFaList.Id, obdCvnSaLaPa is required here. A missing element still leaves null
        // rather than failing.
        @XmlElement(required = true)
        protected String obdCvnSaLaPa;
        // fa must carry the shared namespace while the other children stay unqualified.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
        protected TFzgAuftrag fa;
        // Optional, and null when the entry has no obdCvnList element.
        protected TObdCvnList obdCvnList;
        @XmlAttribute(name = "name")
        protected String name;

        /**
         * Gets the value of the comment property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getComment() {
            return comment;
        }

        /**
         * Sets the value of the comment property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setComment(String value) {
            this.comment = value;
        }

        /**
         * Gets the value of the obdCvnSaLaPa property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getObdCvnSaLaPa() {
            return obdCvnSaLaPa;
        }

        /**
         * Sets the value of the obdCvnSaLaPa property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setObdCvnSaLaPa(String value) {
            this.obdCvnSaLaPa = value;
        }

        /**
         * Gets the value of the fa property.
         * 
         * @return
         *     possible object is
         *     {@link TFzgAuftrag }
         *     
         */
        public TFzgAuftrag getFa() {
            return fa;
        }

        /**
         * Sets the value of the fa property.
         * 
         * @param value
         *     allowed object is
         *     {@link TFzgAuftrag }
         *     
         */
        public void setFa(TFzgAuftrag value) {
            this.fa = value;
        }

        /**
         * Gets the value of the obdCvnList property.
         * 
         * @return
         *     possible object is
         *     {@link TObdCvnList }
         *     
         */
        public TObdCvnList getObdCvnList() {
            return obdCvnList;
        }

        /**
         * Sets the value of the obdCvnList property.
         * 
         * @param value
         *     allowed object is
         *     {@link TObdCvnList }
         *     
         */
        public void setObdCvnList(TObdCvnList value) {
            this.obdCvnList = value;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            // "0001" is returned only on read. The stored null means the name attribute is omitted
            // when marshalled.
            if (name == null) {
                return "0001";
            } else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

    }

}
