package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This wrapper holds the repeated container element. PsdzDataIndex and TElement both use it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tContainers", propOrder = { "container" })
public class TContainers {

    // The field is null until getContainer is called, which allocates an empty list. An absent
    // list and an empty list look the same to callers.
    protected List<TContainer> container;

    /**
     * Gets the value of the container property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the container property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContainer().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TContainer }
     * 
     * 
     */
    public List<TContainer> getContainer() {
        if (container == null) {
            container = new ArrayList<TContainer>();
        }
        return this.container;
    }

}
