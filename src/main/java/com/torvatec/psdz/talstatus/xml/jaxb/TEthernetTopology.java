/*
 * Maps one Ethernet topology as a repeatable list of EthernetNode elements plus three attributes:
 * a consistency flag, an inconsistency cause and a date. The getter creates the node list lazily,
 * and callers edit it in place. The attributes are plain wrappers that read back as null when
 * absent, and a topology-level flag is stored separately from the same flag on each node.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetTopology", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "ethernetNode"
})
public class TEthernetTopology {

    @XmlElement(name = "EthernetNode", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TEthernetNode> ethernetNode;

    @XmlAttribute(name = "isConsistent")
    protected Boolean isConsistent;

    @XmlAttribute(name = "InconsistencyCause")
    protected String inconsistencyCause;

    // The date stays as raw attribute text with no parsing or format check, unlike the event
    // timestamp, which goes through an adapter.
    @XmlAttribute(name = "date")
    protected String date;

    public List<TEthernetNode> getEthernetNode() {
        if (this.ethernetNode == null) {
            this.ethernetNode = new ArrayList<>();
        }
        return this.ethernetNode;
    }

    public Boolean isIsConsistent() {
        return this.isConsistent;
    }

    public void setIsConsistent(Boolean value) {
        this.isConsistent = value;
    }

    public String getInconsistencyCause() {
        return this.inconsistencyCause;
    }

    public void setInconsistencyCause(String value) {
        this.inconsistencyCause = value;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String value) {
        this.date = value;
    }

}
