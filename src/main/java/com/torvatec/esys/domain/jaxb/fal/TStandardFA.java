package com.torvatec.esys.domain.jaxb.fal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Codes are written in the order eCodes, saCodes, hoCodes regardless of how the nested classes are
 * declared. The wrappers are namespace-qualified and the attributes are unqualified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardFA", propOrder = {
    "eCodes",
    "saCodes",
    "hoCodes"
})
@XmlSeeAlso({
    // Listing the subclass lets a context built from TStandardFA also bind TFzgAuftrag.StandardFA.
    TFzgAuftrag.StandardFA.class
})
public class TStandardFA {

    // Required only in the schema, so a document missing eCodes leaves this null.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
    protected TStandardFA.ECodes eCodes;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
    protected TStandardFA.SaCodes saCodes;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa", required = true)
    protected TStandardFA.HoCodes hoCodes;
    // The string attributes are required in the schema, but JAXB does not check that on read, so
    // they may be null after unmarshalling. On write, a null value drops the attribute.
    @XmlAttribute(name = "series", required = true)
    protected String series;
    @XmlAttribute(name = "typeKey", required = true)
    protected String typeKey;
    @XmlAttribute(name = "timeCriteria", required = true)
    protected String timeCriteria;
    @XmlAttribute(name = "colourCode", required = true)
    protected String colourCode;
    @XmlAttribute(name = "fabricCode", required = true)
    protected String fabricCode;
    // unsignedByte spans 0 to 255, which needs a short because Java's byte is signed. Being
    // primitive, the field is 0 when never set and is always written.
    @XmlAttribute(name = "faVersion", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short faVersion;

    /**
     * Gets the value of the eCodes property.
     * 
     * @return
     *     possible object is
     *     {@link TStandardFA.ECodes }
     *     
     */
    public TStandardFA.ECodes getECodes() {
        return eCodes;
    }

    /**
     * Sets the value of the eCodes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStandardFA.ECodes }
     *     
     */
    public void setECodes(TStandardFA.ECodes value) {
        // Setting null removes the whole eCodes element from output.
        this.eCodes = value;
    }

    /**
     * Gets the value of the saCodes property.
     * 
     * @return
     *     possible object is
     *     {@link TStandardFA.SaCodes }
     *     
     */
    public TStandardFA.SaCodes getSaCodes() {
        return saCodes;
    }

    /**
     * Sets the value of the saCodes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStandardFA.SaCodes }
     *     
     */
    public void setSaCodes(TStandardFA.SaCodes value) {
        this.saCodes = value;
    }

    /**
     * Gets the value of the hoCodes property.
     * 
     * @return
     *     possible object is
     *     {@link TStandardFA.HoCodes }
     *     
     */
    public TStandardFA.HoCodes getHoCodes() {
        return hoCodes;
    }

    /**
     * Sets the value of the hoCodes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStandardFA.HoCodes }
     *     
     */
    public void setHoCodes(TStandardFA.HoCodes value) {
        this.hoCodes = value;
    }

    /**
     * Gets the value of the series property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeries() {
        return series;
    }

    /**
     * Sets the value of the series property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeries(String value) {
        this.series = value;
    }

    /**
     * Gets the value of the typeKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeKey() {
        return typeKey;
    }

    /**
     * Sets the value of the typeKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeKey(String value) {
        this.typeKey = value;
    }

    /**
     * Gets the value of the timeCriteria property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeCriteria() {
        return timeCriteria;
    }

    /**
     * Sets the value of the timeCriteria property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeCriteria(String value) {
        this.timeCriteria = value;
    }

    /**
     * Gets the value of the colourCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColourCode() {
        return colourCode;
    }

    /**
     * Sets the value of the colourCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColourCode(String value) {
        this.colourCode = value;
    }

    /**
     * Gets the value of the fabricCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFabricCode() {
        return fabricCode;
    }

    /**
     * Sets the value of the fabricCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFabricCode(String value) {
        this.fabricCode = value;
    }

    /**
     * Gets the value of the faVersion property.
     * 
     */
    public short getFaVersion() {
        return faVersion;
    }

    /**
     * Sets the value of the faVersion property.
     * 
     */
    public void setFaVersion(short value) {
        // The value is stored as given. The setter accepts any short, so keeping it within 0 to
        // 255 is up to the caller; 200 fits, 300 does not.
        this.faVersion = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "eCode"
    })
    public static class ECodes {

        // Each code is its own eCode element directly inside eCodes. An empty list yields an empty
        // eCodes element, which is still written when the wrapper is set.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa")
        protected List<String> eCode;

        /**
         * Gets the value of the eCode property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the eCode property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getECode().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getECode() {
            // The getter never returns null. Add codes through the returned live list, since there
            // is no setter.
            if (eCode == null) {
                eCode = new ArrayList<String>();
            }
            return this.eCode;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hoCode"
    })
    public static class HoCodes {

        // Same shape as eCode. Each entry becomes one qualified hoCode element, in list order.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa")
        protected List<String> hoCode;

        /**
         * Gets the value of the hoCode property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the hoCode property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getHoCode().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getHoCode() {
            // Lazily created, so callers always get a list to add to.
            if (hoCode == null) {
                hoCode = new ArrayList<String>();
            }
            return this.hoCode;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "saCode"
    })
    public static class SaCodes {

        // Each entry becomes one qualified saCode element, written in list order. Duplicates are
        // kept as given.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.fa")
        protected List<String> saCode;

        /**
         * Gets the value of the saCode property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the saCode property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSaCode().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getSaCode() {
            // Lazily created, so the getter never returns null.
            if (saCode == null) {
                saCode = new ArrayList<String>();
            }
            return this.saCode;
        }

    }

}
