package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tPartIdent complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPartIdent", propOrder = {
    "processClass",
    "id",
    "mainVersion",
    "subVersion",
    "patchVersion"
})
@XmlSeeAlso({
    // Listing the subclass here makes a JAXB context built from this type also know
    // TSVK.PartIdentification, so that subclass can be bound where a tPartIdent is expected.
    TSVK.PartIdentification.class
})
public class TPartIdent {
    // The required flag only marks the element in the schema. Without schema validation on
    // unmarshal, a missing element leaves the field null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TProcessClass processClass;
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String mainVersion;
    @XmlElement(required = true)
    protected String subVersion;
    @XmlElement(required = true)
    protected String patchVersion;

    /**
     * Gets the value of the processClass property.
     * 
     * @return
     *     possible object is
     *     {@link TProcessClass }
     *     
     */
    public TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * Sets the value of the processClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link TProcessClass }
     *     
     */
    public void setProcessClass(TProcessClass value) {
        this.processClass = value;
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
        return id;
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

    /**
     * Gets the value of the mainVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * Sets the value of the mainVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMainVersion(String value) {
        this.mainVersion = value;
    }

    /**
     * Gets the value of the subVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubVersion() {
        return subVersion;
    }

    /**
     * Sets the value of the subVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubVersion(String value) {
        this.subVersion = value;
    }

    /**
     * Gets the value of the patchVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Sets the value of the patchVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }

    // The hash comes from toString so that it agrees with equals. Changing any field changes the
    // hash, so an instance held in a hash set or used as a map key must not be modified.
    public int hashCode() {
        return toString().hashCode();
    }

    // Only string forms are compared, so a subclass instance with the same five values equals a
    // plain TPartIdent. A null argument fails the instanceof test and gives false.
    public boolean equals(Object obj) {
        if (obj instanceof TPartIdent) {
            return this.toString().equals(obj.toString());
        } else {
            return false;
        }
    }

    // Joins the five fields with '_'. For example, SWFL, "00001234", "1", "2", "3" gives
    // "SWFL_00001234_1_2_3". A null processClass throws NullPointerException, while null strings
    // print as "null".
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(this.getProcessClass().toString() + '_');
        result.append(this.getId() + '_');
        result.append(this.getMainVersion() + '_');
        result.append(this.getSubVersion() + '_');
        result.append(this.getPatchVersion());
        return result.toString();
    }

}
