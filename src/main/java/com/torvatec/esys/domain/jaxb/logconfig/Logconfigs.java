package com.torvatec.esys.domain.jaxb.logconfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}logconfig" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"logconfig"})
@XmlRootElement(name = "logconfigs")
public class Logconfigs {
    // Maps the repeated logconfig element. XmlRootElement on this class lets it be marshalled
    // directly as the logconfigs root without a JAXBElement wrapper.
    protected List<Logconfig> logconfig;

    /**
     * Gets the value of the logconfig property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logconfig property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogconfig().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Logconfig }
     *
     *
     */
    public List<Logconfig> getLogconfig() {
        // Created lazily, so logconfigs with no children yields an empty list instead of null.
        if (logconfig == null) {
            logconfig = new ArrayList<Logconfig>();
        }
        return this.logconfig;
    }
}
