/*
 * Wraps a repeated list of Topology child elements, each unmarshalled into a TTopology in document
 * order.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTopologies", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "topology"
})
public class TTopologies {

    @XmlElement(name = "Topology", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTopology> topology;

    // Creates the list on first call, so an element with no Topology children gives an empty list.
    // The class has no setter, so additions go through this list.
    public List<TTopology> getTopology() {
        if (topology == null) {
            topology = new ArrayList<TTopology>();
        }
        return this.topology;
    }

}
