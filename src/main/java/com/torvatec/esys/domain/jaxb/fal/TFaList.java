package com.torvatec.esys.domain.jaxb.fal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type and its id children are unqualified. Only the nested fa element uses the shared
 * namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFaList", namespace = "", propOrder = {
    "id"
})
public class TFaList {

    // Required only in the schema, so nothing here enforces at least one entry. An empty list
    // marshals as no id elements.
    @XmlElement(required = true)
    protected List<TFaList.Id> id;
    // Optional attribute, null when absent and then omitted on output. BigInteger accepts integers
    // of any size.
    @XmlAttribute(name = "noActivated")
    protected BigInteger noActivated;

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
     * {@link TFaList.Id }
     * 
     * 
     */
    public List<TFaList.Id> getId() {
        if (id == null) {
            id = new ArrayList<TFaList.Id>();
        }
        return this.id;
    }

    /**
     * Gets the value of the noActivated property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNoActivated() {
        return noActivated;
    }

    /**
     * Sets the value of the noActivated property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNoActivated(BigInteger value) {
        this.noActivated = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "comment",
        "obdCvnSaLaPa",
        "fa"
    })
    public static class Id {

        // Children are written as comment, then the optional obdCvnSaLaPa, then fa. A missing
        // comment leaves null rather than failing.
        @XmlElement(required = true)
        protected String comment;
        protected String obdCvnSaLaPa;
        // fa must carry the shared namespace, unlike its unqualified siblings, or it will not
        // bind.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
        protected TFzgAuftrag fa;
        // Optional number, null when the attribute is absent.
        @XmlAttribute(name = "no")
        protected BigInteger no;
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
         * Gets the value of the no property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getNo() {
            return no;
        }

        /**
         * Sets the value of the no property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setNo(BigInteger value) {
            this.no = value;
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
            // A missing name attribute reads as "0001", but the field stays null. Marshalling the
            // object back therefore omits the attribute rather than writing "0001".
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
