package com.torvatec.esys.domain.jaxb.fp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tStandardFP complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tStandardFP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cat" type="tCategory" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="fpVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardFP", propOrder = {
        "cat"
})
@XmlSeeAlso({
        // Listing the subclass here puts TFzgProfil.StandardFP into any JAXBContext built from
        // TStandardFP.
        TFzgProfil.StandardFP.class
})
public class TStandardFP {

    // Unannotated under FIELD access, so this maps to element "cat" by field name. Zero or more
    // are allowed, and an empty list writes no cat elements.
    protected List<TCategory> cat;
    // unsignedByte (0 to 255) is held in a short. A missing fpVersion reads as 0, since the field
    // is primitive.
    @XmlAttribute(name = "fpVersion", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short fpVersion;

    /**
     * Gets the value of the cat property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cat property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCat().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TCategory }
     *
     *
     */
    public List<TCategory> getCat() {
        // Created lazily, so a profile with no cat elements yields an empty list instead of null.
        if (cat == null) {
            cat = new ArrayList<TCategory>();
        }
        return this.cat;
    }

    /**
     * Gets the value of the fpVersion property.
     *
     */
    public short getFpVersion() {
        return fpVersion;
    }

    /**
     * Sets the value of the fpVersion property.
     *
     */
    public void setFpVersion(short value) {
        this.fpVersion = value;
    }

}
