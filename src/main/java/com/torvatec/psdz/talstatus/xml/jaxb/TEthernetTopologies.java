/*
 * Wraps a repeatable EthernetTopology element list; the getter creates the list on first call when
 * the XML had none and returns the live list, which callers edit to change what gets marshalled.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetTopologies", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "ethernetTopology"
})
public class TEthernetTopologies {

    @XmlElement(name = "EthernetTopology", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TEthernetTopology> ethernetTopology;

    public List<TEthernetTopology> getEthernetTopology() {
        if (this.ethernetTopology == null) {
            this.ethernetTopology = new ArrayList<>();
        }
        return this.ethernetTopology;
    }

}
