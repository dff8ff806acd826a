package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This type holds zero or more projectName elements and the mandatory pdxContainer attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tContainer", propOrder = { "projectName" })
public class TContainer {

    // The field stays null until getProjectName is first called. An element with no projectName
    // children therefore reads as an empty list, never as null.
    protected List<String> projectName;
    @XmlAttribute(name = "pdxContainer", required = true)
    protected String pdxContainer;

    /**
     * Gets the value of the projectName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the projectName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProjectName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getProjectName() {
        // The list is created on first access, and there is no setter. Callers change the contents
        // through the returned live list.
        if (projectName == null) {
            projectName = new ArrayList<String>();
        }
        return this.projectName;
    }

    /**
     * Ruft den Wert der pdxContainer-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPdxContainer() {
        return pdxContainer;
    }

    /**
     * Legt den Wert der pdxContainer-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPdxContainer(String value) {
        this.pdxContainer = value;
    }

}
