package com.torvatec.esys.domain.jaxb.externalapp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element holding any number of externalApplication children. They repeat directly, with no
 * extra wrapper element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "externalApplication"
})
@XmlRootElement(name = "externalApplications")
public class ExternalApplications {

    // Stays null until the getter runs or unmarshalling fills it, so read it through the getter.
    protected List<ExternalApplication> externalApplication;

    /**
     * Gets the value of the externalApplication property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalApplication property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalApplication().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExternalApplication }
     * 
     * 
     */
    public List<ExternalApplication> getExternalApplication() {
        // Lazy creation means the getter never returns null. An empty list marshals as no child
        // elements.
        if (externalApplication == null) {
            externalApplication = new ArrayList<ExternalApplication>();
        }
        return this.externalApplication;
    }

}
